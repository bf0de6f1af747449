/*
 * Paints a duel row's team name and current score in the highlight colour for each side whose
 * current score the event's highlighter flags. The row root is marked selected when either side
 * was painted. The colour is resolved from the constructor's context on every call.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item.part;

import android.content.Context;

import androidx.core.content.ContextCompat;

import eu.ralravik.RalraVik_cz.Highlighter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.event.list.item.EventListDuelViewHolder;

public class DuelEventColors {

    private final Context context;

    public DuelEventColors(final Context context) {
        this.context = context;
    }

    public void updateParts(final EventListDuelViewHolder holder, final EventModel event) {
        int highlightColor = ContextCompat.getColor(context, R.color.highlighted_text);
        boolean updated = false;
        if (event.highlighter.isHighlighted(Highlighter.Type.HOME_CURRENT_SCORE))
        {
            holder.homeName.setTextColor(highlightColor);
            holder.homeResultCurrent.setTextColor(highlightColor);
            updated = true;
        }
        if (event.highlighter.isHighlighted(Highlighter.Type.AWAY_CURRENT_SCORE))
        {
            holder.awayName.setTextColor(highlightColor);
            if (holder.awayResultCurrent != null) holder.awayResultCurrent.setTextColor(highlightColor);
            updated = true;
        }
        // Selection is set false when neither side is highlighted, but text colours set on earlier
        // calls are left as they are here.
        holder.getRoot().setSelected(updated);
    }

}
