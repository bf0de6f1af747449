/*
 * A head-to-head list row that draws its title into the apology layout through
 * HeaderRow.TitleRows.fill and reports the same no-data view type as NoDataRow, with no view model
 * of its own.
 */
package eu.ralravik.RalraVik_cz.data.event.h2h;

import android.view.View;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

/**
 * The note shown in place of matches when a head-to-head group has none.
 */
public class ApologyRow implements TabFragment.TabListableInterface {

    public String title;

    @Override
    public View fillView(TabFragment.DetailTabSettings settings) {
        return HeaderRow.TitleRows.fill(settings, R.layout.h2h_apology_row, title);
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
