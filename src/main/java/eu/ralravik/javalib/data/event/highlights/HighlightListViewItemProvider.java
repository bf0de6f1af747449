package eu.ralravik.javalib.data.event.highlights;

import java.util.List;

/**
 * Turns highlights into the items of a list view.
 */
public interface HighlightListViewItemProvider<T> {

    List<T> getViewItems(List<HighlightModel> highlights);
}
