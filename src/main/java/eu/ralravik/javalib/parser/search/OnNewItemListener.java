/*
 * Receives items one at a time through a single callback typed by T.
 */
package eu.ralravik.javalib.parser.search;

public interface OnNewItemListener<T> {

    void onNewItem(T item);
}
