package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.EventViewFiller;
import eu.ralravik.RalraVik_cz.view.MyGamesIconViewImpl;

/**
 * A duel row of the event list: the shared duel views plus the my-games toggle and the stage cell.
 */
public class EventListDuelViewHolder extends EventViewFiller.EventViewHolder {
    public final MyGamesIconViewImpl mygamesIcon;
    public final TextView stageTime;

    public EventListDuelViewHolder(View root) {
        super(root);
        mygamesIcon = root.findViewById(R.id.mygamesIcon);
        stageTime = root.findViewById(R.id.eventStageTime);
    }
}
