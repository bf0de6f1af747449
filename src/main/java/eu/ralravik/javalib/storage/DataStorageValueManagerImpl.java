/*
 * Copies one key's value between two storages by its data type, and clears the target's key when
 * the source lacks it.
 */
package eu.ralravik.javalib.storage;

public class DataStorageValueManagerImpl implements DataStorageValueManager {

    @Override
    public void copyValue(DataStorage source, DataStorage target, String key, DataType dataType) {
        // Checked first, so the defaults below (0, false, null) are never copied in place of a
        // missing value.
        if (!source.contains(key)) {
            target.remove(key);
            return;
        }
        switch (dataType) {
            case INTEGER:
                target.putInt(key, source.getInt(key, 0));
                break;
            case BOOLEAN:
                target.putBoolean(key, source.getBoolean(key, false));
                break;
            case STRING:
                target.putString(key, source.getString(key, null));
                break;
            default:
                throw new IllegalArgumentException("Unknown data type " + dataType);
        }
    }
}
