/*
 * Checked failure from JSON access, keeping the underlying cause.
 */
package eu.ralravik.javalib.dependency.json;

public class JSONException extends Exception {

    public JSONException(Throwable cause) {
        super(cause);
    }
}
