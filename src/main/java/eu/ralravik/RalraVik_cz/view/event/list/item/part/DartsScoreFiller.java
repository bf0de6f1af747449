/*
 * Fills a darts score part of an event list row. Both players' leg results are always written. The
 * current-score views are hidden for finished or scheduled events, and shown and filled for any
 * other state. The private helpers skip null views, so holders that lack any of these views can
 * use the same filler.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item.part;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class DartsScoreFiller implements ViewHolderFiller<DartsScorePartHolder, EventModel> {
    @Override
    public void fillHolder(Context context, DartsScorePartHolder holder, EventModel eventModel) {
        // stat 65 holds the legs result, stat 60 the current score
        setText(holder.homeLegResult, eventModel.statsResults.getValue(eventModel.homeEventParticipantId, 65));
        setText(holder.awayLegResult, eventModel.statsResults.getValue(eventModel.awayEventParticipantId, 65));
        // Hiding uses INVISIBLE rather than GONE, so the current-score cells keep their space and
        // the leg results stay aligned whichever branch runs.
        if (eventModel.isFinished() || eventModel.isScheduled()) {
            hide(holder.homeCurrentScore);
            hide(holder.awayCurrentScore);
        } else {
            show(holder.homeCurrentScore);
            show(holder.awayCurrentScore);
            setText(holder.homeCurrentScore, eventModel.statsResults.getValue(eventModel.homeEventParticipantId, 60));
            setText(holder.awayCurrentScore, eventModel.statsResults.getValue(eventModel.awayEventParticipantId, 60));
        }
    }

    private void setText(TextView view, String text) {
        if(view == null) return;
        view.setText(text);
    }

    private void show(View view) {
        if(view == null) return;
        view.setVisibility(View.VISIBLE);
    }

    private void hide(View view) {
        if(view == null) return;
        view.setVisibility(View.INVISIBLE);
    }
}
