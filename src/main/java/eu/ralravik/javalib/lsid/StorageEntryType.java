package eu.ralravik.javalib.lsid;

/**
 * Type of a value stored in the user account data.
 */
public enum StorageEntryType {
    BOOL,
    INT,
    FLOAT,
    STRING,
    JSONOBJECT,
    JSONARRAY
}
