/*
 * Offers an event's highlights only while the given time is before the maturity time and the model
 * holds at least one highlight. The view items are built from the model once, on the first request
 * that passes this check, and the same list is returned afterwards.
 */
package eu.ralravik.javalib.data.event.highlights;

import java.util.Collections;
import java.util.List;

public class EventHighlightsProviderImpl<T> implements EventHighlightsProvider<T> {

    private final HighlightListViewItemProvider<T> viewItemProvider;
    private final HighlightListModel model;
    private final long maturityTimeInMillis;
    private List<T> items;

    public EventHighlightsProviderImpl(HighlightListViewItemProvider<T> viewItemProvider, HighlightListModel model,
                                       long maturityTimeInMillis) {
        this.viewItemProvider = viewItemProvider;
        this.model = model;
        this.maturityTimeInMillis = maturityTimeInMillis;
    }

    @Override
    public boolean hasHighlights(long currentTimeInMillis) {
        // The bound is strict: at exactly maturityTimeInMillis, there are no highlights.
        return currentTimeInMillis < maturityTimeInMillis && !model.getHighlights().isEmpty();
    }

    @Override
    public List<T> getHighlights(long currentTimeInMillis) {
        if (!hasHighlights(currentTimeInMillis)) {
            return Collections.emptyList();
        }
        // Once built, the items are not rebuilt, so a later change to the model is not turned into
        // new items.
        if (items == null) {
            items = viewItemProvider.getViewItems(model.getHighlights());
        }
        return items;
    }
}
