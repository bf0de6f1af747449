package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.view.ViewFiller;

/**
 * The last row of a paged section of a league page; a tap on it loads the next page.
 */
public final class ShowMoreRow implements ViewFiller.ViewFill<ViewFiller.Settings> {

    @Override
    public View fillView(ViewFiller.Settings settings) {
        View view = settings.convertView();
        if (view == null || view.findViewById(R.id.show_more_text) == null) {
            view = settings.inflater().inflate(R.layout.league_page_show_more_row, settings.parent(), false);
        }
        ((TextView) view.findViewById(R.id.show_more_text)).setText(Translate.get("TRANS_PORTABLE_SHOW_MORE_MATCHES"));
        return view;
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        return null;
    }
}
