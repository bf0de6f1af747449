/*
 * Pairs a model with a fixed view type and the ConvertViewManager that draws it, so the event list
 * adapter can handle rows of any model type the same way.
 */
package eu.ralravik.RalraVik_cz.data.event.list;

import android.view.View;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

/**
 * A list row: its type, its model and the manager that draws the model.
 */
public class EventListViewListableWrapper<T> implements EventListAdapter.EventListViewListable {

    private final EventListAdapter.ViewType viewType;
    private final ConvertViewManager<T> convertViewManager;
    private final T model;

    public EventListViewListableWrapper(EventListAdapter.ViewType viewType, ConvertViewManager<T> convertViewManager, T model) {
        this.viewType = viewType;
        this.convertViewManager = convertViewManager;
        this.model = model;
    }

    @Override
    public EventListAdapter.ViewType getViewType() {
        return viewType;
    }

    @Override
    public T getModel() {
        return model;
    }

    @Override
    public View getView(EventListAdapter.EventListSettings settings) {
        // The adapter's settings are unpacked into context, parent and recycled view, then passed
        // with the stored model to the manager, which does the drawing.
        return convertViewManager.getView(settings.context(), settings.parent(), settings.convertView(), model);
    }
}
