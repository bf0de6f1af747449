package eu.ralravik.RalraVik_cz.net;

import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

class PostRequestClientKeyProvider implements RequestClientKeyProvider {
    @Override
    public String getKey(Intent intent) {
        String out;
        // A key already stored on the intent is returned as is, so data changed after the first
        // call does not change the key.
        if (intent.hasExtra("POST_INTENT_IDENT")) {
            out = intent.getStringExtra("POST_INTENT_IDENT");
        } else {
            Map<String, String> postData = new LinkedHashMap<>();
            if (intent.hasExtra("POST_DATA")) {
                postData.putAll((Map<String, String>) intent.getSerializableExtra("POST_DATA"));
            }
            // Provider data is added after the serialized map, so on a duplicate key the
            // provider's value wins.
            if (intent.hasExtra("POST_DATA_PROVIDER")) {
                postData.putAll(((PostDataProvider) (intent.getParcelableExtra("POST_DATA_PROVIDER"))).getData());
            }

            StringBuilder identBuild = new StringBuilder();
            // start - postRequest
            identBuild.append("postRequest+");
            identBuild.append(intent.getStringExtra("URL"));
            //noinspection ConstantConditions,JavaDoc
            for (Map.Entry<String, String> entry : postData.entrySet()) {
                identBuild.append(entry.getKey());
                identBuild.append(entry.getValue());
            }
            out = identBuild.toString();
            // cache the computed key on the intent
            intent.putExtra("POST_INTENT_IDENT", out);
        }
        return out;
    }
}
