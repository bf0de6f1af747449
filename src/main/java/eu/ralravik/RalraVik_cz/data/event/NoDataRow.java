/*
 * Renders a fixed text message as a single list row, reusing a recycled view only when it was
 * inflated by this class.
 */
package eu.ralravik.RalraVik_cz.data.event;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

/**
 * The message shown in a detail tab that has nothing to show yet.
 */
public class NoDataRow implements TabFragment.TabListableInterface {

    private final String message;

    public NoDataRow(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public View fillView(TabFragment.DetailTabSettings settings) {
        View view = settings.convertView();
        // The view's tag marks views inflated here; any other recycled view, e.g. a table row, is
        // replaced by a fresh inflation so that findViewById(R.id.title) finds the text field.
        if (view == null || view.getTag() != NoDataRow.class) {
            view = settings.inflater().inflate(R.layout.fragment_event_detail_tab_no_data_row, settings.parent(), false);
            view.setTag(NoDataRow.class);
        }
        ((TextView) view.findViewById(R.id.title)).setText(message);
        return view;
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        return null;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.NODATA_TEXT;
    }
}
