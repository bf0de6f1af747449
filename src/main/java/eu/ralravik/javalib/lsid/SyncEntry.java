/*
 * Mutable holder of one synced value whose identity is its key alone. Type and value are ignored
 * by equals and hashCode, so sets and maps keep one entry per key.
 */
package eu.ralravik.javalib.lsid;

/**
 * One value synced with the user account, under its key. Entries are equal when their keys are.
 */
public class SyncEntry<T> {

    private final String key;
    private final StorageEntryType storageEntryType;
    /**
     * The only mutable field; changing it leaves the hash unchanged, so an entry held in a hash
     * set stays findable after setValue.
     */
    private T value;

    public SyncEntry(String key, StorageEntryType storageEntryType, T value) {
        this.key = key;
        this.storageEntryType = storageEntryType;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public StorageEntryType getStorageEntryType() {
        return storageEntryType;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SyncEntry)) {
            return false;
        }
        SyncEntry<?> other = (SyncEntry<?>) o;
        // A null key equals only another null key. For example, entries keyed "a" with values 1
        // and 2 are equal.
        return key == null ? other.key == null : key.equals(other.key);
    }

    @Override
    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }
}
