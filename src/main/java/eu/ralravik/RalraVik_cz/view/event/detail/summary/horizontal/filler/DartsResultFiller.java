/*
 * Fills the darts result area of a horizontal summary view. Current totals are read from the
 * event's stats results by each side's participant id and written into the CURRENT TextViews,
 * skipping any view the layout lacks. The part and game TextViews are then lent to the injected
 * part holder, and the injected score filler writes into them. Afterwards the holder is recycled.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary.horizontal.filler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.event.list.item.part.DartsScoreFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.part.DartsScorePartHolder;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class DartsResultFiller implements ViewHolderFiller<View, EventModel> {

    private final DartsScoreFiller dartsScoreFiller;
    private final DartsScorePartHolder dartsScorePartHolder;

    public DartsResultFiller(DartsScoreFiller dartsScoreFiller, DartsScorePartHolder dartsScorePartHolder) {
        this.dartsScoreFiller = dartsScoreFiller;
        this.dartsScorePartHolder = dartsScorePartHolder;
    }

    @Override
    public void fillHolder(Context context, View view, EventModel eventModel) {
        TextView homeTextView = (TextView) view.findViewById(R.id.fragment_event_detail_tab_summary_horizontal_results_home_CURRENT);
        TextView awayTextView = (TextView) view.findViewById(R.id.fragment_event_detail_tab_summary_horizontal_results_away_CURRENT);
        // Both sides use the same second argument to getValue, so only the participant id differs
        // between the two lookups.
        setText(homeTextView, eventModel.statsResults.getValue(eventModel.homeEventParticipantId, 62));
        setText(awayTextView, eventModel.statsResults.getValue(eventModel.awayEventParticipantId, 62));

        homeTextView = (TextView) view.findViewById(R.id.fragment_event_detail_tab_summary_horizontal_results_home_PART_1);
        awayTextView = (TextView) view.findViewById(R.id.fragment_event_detail_tab_summary_horizontal_results_away_PART_1);
        TextView homeTextViewGame = (TextView) view.findViewById(R.id.fragment_event_detail_tab_summary_horizontal_results_home_GAME);
        TextView awayTextViewGame = (TextView) view.findViewById(R.id.fragment_event_detail_tab_summary_horizontal_results_away_GAME);
        // setViews must come before fillHolder and recycle after it. The holder is a single
        // injected object used on every call, and it should carry these views only for the
        // duration of one fill.
        dartsScorePartHolder.setViews(homeTextView, awayTextView, homeTextViewGame, awayTextViewGame);
        dartsScoreFiller.fillHolder(context, dartsScorePartHolder, eventModel);
        dartsScorePartHolder.recycle();
    }

    private void setText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
    }
}
