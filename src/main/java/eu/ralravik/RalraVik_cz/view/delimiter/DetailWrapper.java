/*
 * Wraps the delimiter's convert view manager as a detail tab row. The row has no model and no view
 * model, and always reports the delimiter view type.
 */
package eu.ralravik.RalraVik_cz.view.delimiter;

import android.view.View;

import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

/**
 * The delimiter as a row of the detail tab lists.
 */
class DetailWrapper implements TabFragment.TabListableInterface {
    private final ConvertViewManager<Void> cvm;

    DetailWrapper(ConvertViewManager<Void> cvm) {
        this.cvm = cvm;
    }

    @Override
    public View fillView(TabFragment.DetailTabSettings settings) {
        // The model argument is null, matching the manager's Void type.
        return cvm.getView(settings.context(), settings.parent(), settings.convertView(), null);
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        return null;
    }

    @Override
    public ViewType getViewType() {
        // This type lets the list tell delimiter rows apart from data rows when it reuses views.
        return ViewType.ROW_DELIMITER;
    }
}
