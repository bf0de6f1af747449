package eu.ralravik.RalraVik_cz.data;

import android.util.SparseArray;

/**
 * Values by data position (the columns of a race stage, see EventDetailLayoutType.DATA_*).
 */
public class DataType {

    private final SparseArray<String> data = new SparseArray<>();

    public void setData(int pos, String value) {
        data.put(pos, value);
    }

    /**
     * Null for a position without a value.
     */
    public String getData(int pos) {
        return data.get(pos);
    }
}
