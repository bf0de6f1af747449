package eu.ralravik.javalib.data.sort;

/**
 * Builds a text key whose natural order is the wanted list order.
 */
public interface SortKeyBuilder<P> {

    String getSortKey(P params);
}
