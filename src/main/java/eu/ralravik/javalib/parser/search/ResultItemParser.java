package eu.ralravik.javalib.parser.search;

import eu.ralravik.javalib.dependency.json.JSONException;
import eu.ralravik.javalib.dependency.json.JSONObject;

/**
 * Parses one search result object and hands the item to its listener.
 */
public interface ResultItemParser {

    void parse(JSONObject object) throws JSONException;
}
