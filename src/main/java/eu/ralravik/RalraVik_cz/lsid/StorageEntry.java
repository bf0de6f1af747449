package eu.ralravik.RalraVik_cz.lsid;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import eu.ralravik.javalib.lsid.StorageEntryType;

/**
 * One value of the account data, in the form the JSON tree keeps it.
 */
public class StorageEntry {

    final Object data;

    public StorageEntry(Boolean value) {
        this.data = value;
    }

    public StorageEntry(Integer value) {
        this.data = value;
    }

    public StorageEntry(Float value) {
        this.data = value;
    }

    public StorageEntry(String value) {
        this.data = value;
    }

    public StorageEntry(JSONObject value) {
        this.data = value;
    }

    public StorageEntry(JSONArray value) {
        this.data = value;
    }

    /**
     * A value converted to the type: a JSONOBJECT or JSONARRAY entry takes JSON values as they
     * are and JSON text parsed; anything else gives an empty object or array (so such an entry can
     * create a scope). Other types take the value's text.
     */
    public StorageEntry(Object value, StorageEntryType type) {
        this.data = convert(value, type);
    }

    private static Object convert(Object value, StorageEntryType type) {
        switch (type) {
            case JSONOBJECT:
                if (value instanceof JSONObject) {
                    return value;
                }
                try {
                    return value instanceof String ? new JSONObject((String) value) : new JSONObject();
                } catch (JSONException e) {
                    return new JSONObject();
                }
            case JSONARRAY:
                if (value instanceof JSONArray) {
                    return value;
                }
                try {
                    return value instanceof String ? new JSONArray((String) value) : new JSONArray();
                } catch (JSONException e) {
                    return new JSONArray();
                }
            case BOOL:
                return value instanceof Boolean ? value : Boolean.valueOf(String.valueOf(value));
            case INT:
                return value instanceof Number ? ((Number) value).intValue() : parseInt(value);
            case FLOAT:
                return value instanceof Number ? ((Number) value).floatValue() : parseFloat(value);
            default:
                return value == null ? null : String.valueOf(value);
        }
    }

    private static Integer parseInt(Object value) {
        try {
            return Integer.valueOf(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Float parseFloat(Object value) {
        try {
            return Float.valueOf(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
