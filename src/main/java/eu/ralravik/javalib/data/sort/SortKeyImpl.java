/*
 * Caches the builder's key, rebuilding it only when the comparator reports a change.
 */
package eu.ralravik.javalib.data.sort;

/**
 * A sort key kept until its params' key members change.
 */
public class SortKeyImpl<P> {

    private final P params;
    private final SortKeyBuilder<P> builder;
    private final SortKeyComparatorImpl comparator;
    private String sortKey;

    public SortKeyImpl(P params, SortKeyBuilder<P> builder, SortKeyComparatorImpl comparator) {
        this.params = params;
        this.builder = builder;
        this.comparator = comparator;
    }

    public String getSortKey() {
        // membersChanged() runs first on every call to refresh its snapshot; it returns true on
        // the first call and whenever getKeyMembers() is null, so then the key is rebuilt each
        // time.
        if (comparator.membersChanged() || sortKey == null) {
            sortKey = builder.getSortKey(params);
        }
        return sortKey;
    }
}
