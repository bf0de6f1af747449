/*
 * Builds a key for a POST request intent from its URL and its post data, which is merged from a
 * serialized map and a parcelable data provider. The result is stored back on the intent as
 * POST_INTENT_IDENT, so later calls with the same intent return it without rebuilding.
 */
package eu.ralravik.RalraVik_cz.net;

import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

class PostRequestClientKeyProvider implements RequestClientKeyProvider {
    @Override
    public String getKey(Intent intent) {
        String out;
        if (intent.hasExtra("POST_INTENT_IDENT")) {
            out = intent.getStringExtra("POST_INTENT_IDENT");
        } else {
            Map<String, String> postData = new LinkedHashMap<>();
            if (intent.hasExtra("POST_DATA")) {
                // Provider entries are added after the map's, so a provider value replaces a map
                // value under the same key.
                postData.putAll((Map<String, String>) intent.getSerializableExtra("POST_DATA"));
            }
            if (intent.hasExtra("POST_DATA_PROVIDER")) {
                postData.putAll(((PostDataProvider) (intent.getParcelableExtra("POST_DATA_PROVIDER"))).getData());
            }

            StringBuilder identBuild = new StringBuilder();
            // start - postRequest
            identBuild.append("postRequest+");
            appendPart(identBuild, intent.getStringExtra("URL"));
            //noinspection ConstantConditions,JavaDoc
            for (Map.Entry<String, String> entry : postData.entrySet()) {
                appendPart(identBuild, entry.getKey());
                appendPart(identBuild, entry.getValue());
            }
            out = identBuild.toString();
            // cache the computed key on the intent
            intent.putExtra("POST_INTENT_IDENT", out);
        }
        return out;
    }

    /**
     * Length-prefixing each part keeps different splits of the same characters apart, e.g. "ab"
     * becomes "2:ab"; a null part becomes a lone dash.
     */
    private static void appendPart(StringBuilder sb, String part) {
        if (part == null) {
            sb.append('-');
        } else {
            sb.append(part.length()).append(':').append(part);
        }
    }
}
