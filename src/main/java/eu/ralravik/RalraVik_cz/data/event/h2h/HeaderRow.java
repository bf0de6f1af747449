package eu.ralravik.RalraVik_cz.data.event.h2h;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

/**
 * The title of a group of head-to-head matches (e.g. "Last matches: Team A").
 */
public class HeaderRow implements TabFragment.TabListableInterface {

    public String title;

    @Override
    public View fillView(TabFragment.DetailTabSettings settings) {
        return TitleRows.fill(settings, R.layout.h2h_header_row, title);
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        return null;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.H2H_HEADER;
    }

    /**
     * Inflates (or reuses) a row whose only content is a text view with the id title.
     */
    static final class TitleRows {
        private TitleRows() {
        }

        static View fill(TabFragment.DetailTabSettings settings, int layoutId, String text) {
            View view = settings.convertView();
            if (view == null || !(view.getTag() instanceof Integer) || (Integer) view.getTag() != layoutId) {
                view = settings.inflater().inflate(layoutId, settings.parent(), false);
                view.setTag(layoutId);
            }
            TextView titleView = view.findViewById(R.id.title);
            titleView.setText(text == null ? "" : text);
            return view;
        }
    }
}
