package eu.ralravik.javalib.dependency.json;

import java.util.Iterator;

public interface JSONObject {

    Iterator<String> keys();

    /**
     * @throws JSONException when the key is missing
     */
    String getString(String key) throws JSONException;

    /**
     * @throws JSONException when the key is missing or does not hold an array of strings
     */
    String[] getStringArray(String key) throws JSONException;
}
