/*
 * Decides for one JSON result object whether it is allowed; reading fields may throw
 * JSONException.
 */
package eu.ralravik.javalib.parser.search;

import eu.ralravik.javalib.dependency.json.JSONException;
import eu.ralravik.javalib.dependency.json.JSONObject;

public interface ResultItemFilter {

    boolean isAllowed(JSONObject object) throws JSONException;
}
