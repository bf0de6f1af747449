package eu.ralravik.RalraVik_cz.view.event.summary;

import android.view.View;

import eu.ralravik.RalraVik_cz.data.event.summary.BookmakerRow;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

/**
 * Draws a bookmaker row of the summary or the odds tab as EventSummaryViewFiller builds it: live
 * or pre-match odds buttons that open the bookmaker.
 */
public class BookmakerRowViewFillerImpl implements BookmakerRow.BookmakerRowViewFiller {

    private final boolean isLiveOdds;
    private BookmakerRow row;

    public BookmakerRowViewFillerImpl(boolean isLiveOdds) {
        this.isLiveOdds = isLiveOdds;
    }

    @Override
    public void setBookmakerRow(BookmakerRow row) {
        this.row = row;
    }

    @Override
    public View fillView(TabFragment.DetailTabSettings settings) {
        return EventSummaryViewFiller.fillBookmakerView(settings.inflater(), settings.convertView(), settings.parent(), row, isLiveOdds);
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        throw new RuntimeException("Unimplemented");
    }
}
