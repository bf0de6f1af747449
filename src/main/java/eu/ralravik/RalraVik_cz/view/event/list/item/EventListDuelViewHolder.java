package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.view.View;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.EventViewFiller;
import eu.ralravik.RalraVik_cz.view.MyGamesIconViewImpl;

/**
 * A duel row of the event list: the shared duel views plus the my-games toggle.
 */
public class EventListDuelViewHolder extends EventViewFiller.EventViewHolder {
    public final MyGamesIconViewImpl mygamesIcon;

    public EventListDuelViewHolder(View root) {
        super(root);
        mygamesIcon = root.findViewById(R.id.mygamesIcon);
    }
}
