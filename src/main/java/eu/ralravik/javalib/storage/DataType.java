package eu.ralravik.javalib.storage;

/**
 * How a value is kept in a DataStorage.
 */
public enum DataType {
    INTEGER,
    STRING,
    BOOLEAN
}
