package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;

import androidx.core.content.ContextCompat;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.EventViewFiller;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.part.DuelEventColors;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Duel row of the event list: stage or start time, names and score, then the colours of what the last update changed.
 * Other row fillers of this package take the app context from here.
 */
public class EventListViewFiller extends ViewFiller implements ViewHolderFiller<EventListDuelViewHolder, EventModel> {

    private final EventViewFiller eventViewFiller = new EventViewFiller();
    private final EventStageTimeFiller stageTimeFiller = new EventStageTimeFiller();

    @Override
    public void fillHolder(Context context, EventListDuelViewHolder holder, EventModel event) {
        int defaultColor = ContextCompat.getColor(context, R.color.fcl_black_like);
        if (holder.homeName != null) {
            holder.homeName.setTextColor(defaultColor);
        }
        if (holder.awayName != null) {
            holder.awayName.setTextColor(defaultColor);
        }
        eventViewFiller.fillHolder(context, holder, event);
        stageTimeFiller.fillHolder(context, holder.stageTime, event);
        new DuelEventColors(context).updateParts(holder, event);
        if (holder.mygamesIcon != null) {
            holder.mygamesIcon.setEvent(event.entity);
        }
    }
}
