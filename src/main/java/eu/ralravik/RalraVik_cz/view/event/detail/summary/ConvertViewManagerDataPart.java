/*
 * Wraps the whole event model as a single list row with a fixed view type, drawn by the given
 * convert view manager, so a summary section can be one custom-drawn row.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary;

import eu.ralravik.RalraVik_cz.view.event.detail.TabFragmentListableWrapper;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

import java.util.Collections;
import java.util.List;

/**
 * A summary section of one row drawn by the given convert view manager from the event model.
 */
public class ConvertViewManagerDataPart<M> implements EventSummaryDataPart<TabFragment.TabListableInterface, M> {
    private final TabFragment.TabListableInterface.ViewType viewType;
    private final ConvertViewManager<M> convertViewManager;

    public ConvertViewManagerDataPart(TabFragment.TabListableInterface.ViewType viewType, ConvertViewManager<M> convertViewManager) {
        this.viewType = viewType;
        this.convertViewManager = convertViewManager;
    }

    @Override
    public List<TabFragment.TabListableInterface> getForModel(M model) {
        // A new wrapper is made on every call. The singleton list cannot be modified, so a caller
        // must copy it before adding rows.
        return Collections.<TabFragment.TabListableInterface>singletonList(new TabFragmentListableWrapper<>(model, convertViewManager, viewType));
    }
}
