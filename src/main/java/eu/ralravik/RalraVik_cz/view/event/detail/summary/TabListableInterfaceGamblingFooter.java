/*
 * Draws a fixed translated notice row and reports its own view type with no view model. A recycled
 * view is reused only if this class made it.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

/**
 * Responsible gambling notice under the betting rows of the summary.
 */
public class TabListableInterfaceGamblingFooter implements TabFragment.TabListableInterface {
    private final int backgroundColor;

    /**
     * @param backgroundColor colour resource of the row background
     */
    public TabListableInterfaceGamblingFooter(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public View fillView(TabFragment.DetailTabSettings settings) {
        View view = settings.convertView();
        // The tag is the Class object itself, so a reference check tells whether the recycled view
        // came from this class; any other view is replaced by a fresh inflation.
        if (view == null || view.getTag() != TabListableInterfaceGamblingFooter.class) {
            view = settings.inflater().inflate(R.layout.fragment_event_detail_tab_summary_gambling_footer, settings.parent(), false);
            view.setTag(TabListableInterfaceGamblingFooter.class);
        }
        TextView text = view.findViewById(R.id.gamblingFooterText);
        // The text is set on every fill, so a changed translation shows on the next draw.
        text.setText(Translate.get("TRANS_DETAIL_SUMMARY_GAMBLING_TEXT"));
        // The background is reapplied each time because another footer instance may get the same
        // recycled view with a different colour.
        view.setBackgroundResource(backgroundColor);
        return view;
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        // There is no view model for this row, so callers must accept null.
        return null;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.GAMBLING_FOOTER_ROW;
    }
}
