/*
 * One rule for CollectionFilterBuilder; an item must pass every rule.
 */
package eu.ralravik.javalib.utils.filter;

public interface FilterRule<T> {

    boolean isPassing(T item);
}
