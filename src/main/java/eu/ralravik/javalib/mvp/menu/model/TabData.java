/*
 * Immutable pair of a tab and its loaded content, which MenuPresenterImpl hands to the content
 * view.
 */
package eu.ralravik.javalib.mvp.menu.model;

/**
 * Content of one tab.
 */
public final class TabData<T, D> {

    private final T tab;
    private final D data;

    public TabData(T tab, D data) {
        this.tab = tab;
        this.data = data;
    }

    public T tab() {
        return tab;
    }

    public D data() {
        return data;
    }
}
