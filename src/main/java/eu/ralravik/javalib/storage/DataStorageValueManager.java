package eu.ralravik.javalib.storage;

public interface DataStorageValueManager {

    /**
     * Makes the target hold the source's value of the key: copied when the source has one,
     * removed when it has none.
     */
    void copyValue(DataStorage source, DataStorage target, String key, DataType dataType);
}
