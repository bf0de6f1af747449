/*
 * Picks the cache key for a request intent by delegating to one of two providers: intents carrying
 * a USE_POST extra go to the POST provider, and all others go to the GET provider.
 */
package eu.ralravik.RalraVik_cz.net;

import android.content.Intent;

class GetAndPostRequestClientKeyProvider implements RequestClientKeyProvider {

    public GetAndPostRequestClientKeyProvider(RequestClientKeyProvider getRequestClientKeyProvider, RequestClientKeyProvider postRequestClientKeyProvider) {
        this.getRequestClientKeyProvider = getRequestClientKeyProvider;
        this.postRequestClientKeyProvider = postRequestClientKeyProvider;
    }

    private RequestClientKeyProvider getRequestClientKeyProvider;
    private RequestClientKeyProvider postRequestClientKeyProvider;

    @Override
    public String getKey(Intent intent) {
        String out;
        // Only the presence of USE_POST matters here; its value is never read.
        if (intent.hasExtra("USE_POST")) {
            out = postRequestClientKeyProvider.getKey(intent);
        } else {
            out = getRequestClientKeyProvider.getKey(intent);
        }
        return out;
    }
}
