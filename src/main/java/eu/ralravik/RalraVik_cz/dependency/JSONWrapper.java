/*
 * Bridges the library's JSON abstractions to org.json. A collection is serialized to a JSON array
 * string, and a JSON array string is parsed into a list of wrapped objects. JSONObjectImpl wraps
 * each org.json object and rethrows org.json's JSONException as the library's own JSONException,
 * so callers deal only with library types.
 */
package eu.ralravik.RalraVik_cz.dependency;

import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.dependency.json.JSONObject;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class JSONWrapper implements eu.ralravik.javalib.dependency.json.JSONWrapper {

    @Override
    public String JSONFromCollection(Collection collection) {
        return new JSONArray(collection).toString();
    }

    @Override
    public List<JSONObject> JSONArrayFromString(final String json) {
        // Null input and text that is not a JSON array both return an empty list instead of
        // throwing.
        List<JSONObject> res = new ArrayList<>();
        if (json == null) {
            return res;
        }
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i=0; i < jsonArray.length(); i++) {
                final Object item = jsonArray.get(i);
                // Elements that are not objects, such as numbers, strings or nested arrays, are
                // skipped and logged at DEBUG; e.g. [{"a":1}, 5] gives a one-element list.
                if (item instanceof org.json.JSONObject) {
                    res.add(new JSONObjectImpl((org.json.JSONObject) item));
                } else {
                    Kocka.log(Level.DEBUG, new LogCallback() {
                        @Override
                        public void onEnabled(LogManager logger) {
                            logger.log("Cannot parse json object: " + item);
                        }
                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Kocka.log(Level.DEBUG, new LogCallback() {
                @Override
                public void onEnabled(LogManager logger) {
                    logger.log("Cannot parse json: " + json);
                }
            });
        }
        return res;
    }

    public static class JSONObjectImpl implements JSONObject {

        private final org.json.JSONObject jsonObject;

        public JSONObjectImpl(org.json.JSONObject jsonObject) {
            this.jsonObject = jsonObject;
        }

        @Override
        public Iterator<String> keys() {
            return jsonObject.keys();
        }

        /**
         * A missing key or unconvertible value surfaces as the library's JSONException wrapping
         * the org.json exception.
         */
        @Override
        public String getString(String key) throws eu.ralravik.javalib.dependency.json.JSONException {
            try {
                return jsonObject.getString(key);
            } catch (JSONException e) {
                throw new eu.ralravik.javalib.dependency.json.JSONException(e);
            }
        }

        @Override
        public String[] getStringArray(String key) throws eu.ralravik.javalib.dependency.json.JSONException {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray(key);
                String[] res = new String[jsonArray.length()];
                for (int i=0; i<res.length; i++) {
                    // Any element that getString rejects aborts the whole conversion with the
                    // library JSONException; no partial array is returned.
                    res[i] = jsonArray.getString(i);
                }
                return res;
            } catch (JSONException e) {
                throw new eu.ralravik.javalib.dependency.json.JSONException(e);
            }
        }
    }
}
