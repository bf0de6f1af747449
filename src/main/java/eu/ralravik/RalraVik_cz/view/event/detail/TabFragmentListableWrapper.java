/*
 * Joins a model, the convert view manager that draws it and a view type into one detail tab row.
 * The model is passed to the manager on every fillView. The view type lets the list reuse only
 * matching convert views.
 */
package eu.ralravik.RalraVik_cz.view.event.detail;

import android.view.View;

import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

/**
 * A detail tab row made of a model and the convert view manager that draws it.
 */
public class TabFragmentListableWrapper<M> implements TabFragment.TabListableInterface {
    private final M model;
    private final ConvertViewManager<M> convertViewManager;
    private final ViewType viewType;

    /**
     * Many wrappers can share one manager, since the model travels with each call and is not
     * stored in the manager.
     */
    public TabFragmentListableWrapper(M model, ConvertViewManager<M> convertViewManager, ViewType viewType) {
        this.model = model;
        this.convertViewManager = convertViewManager;
        this.viewType = viewType;
    }

    public M getModel() {
        return model;
    }

    @Override
    public View fillView(TabFragment.DetailTabSettings settings) {
        // The convert view from the settings is handed over, so a recycled row view is refilled
        // instead of being inflated again.
        return convertViewManager.getView(settings.context(), settings.parent(), settings.convertView(), model);
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        // These rows carry no view model; drawing uses the model alone.
        return null;
    }

    @Override
    public ViewType getViewType() {
        return viewType;
    }
}
