/*
 * Builds org.json objects and arrays from text; malformed text throws JSONException to the caller.
 */
package eu.ralravik.RalraVik_cz.dependency;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses JSON text into the platform's JSON objects.
 */
public class JSONParserFactoryImpl {

    public JSONObject makeJSONObject(String json) throws JSONException {
        return new JSONObject(json);
    }

    public JSONArray makeJSONArray(String json) throws JSONException {
        return new JSONArray(json);
    }
}
