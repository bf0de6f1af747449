package eu.ralravik.RalraVik_cz.view.event.detail.header.duel;

import android.view.View;

import eu.ralravik.RalraVik_cz.view.EventViewFiller;

/**
 * The score part of a duel event's detail header.
 */
public class DuelViewHolder extends EventViewFiller.EventViewHolder {

    public DuelViewHolder(View root) {
        super(root);
    }
}
