/*
 * Shows a golf player's strokes-to-par text in the par difference column and colours it when the
 * last update changed it.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import eu.ralravik.RalraVik_cz.Highlighter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Par difference column of a golf row; hidden when the layout has none or the value is unknown.
 */
public class GolfParDiffFiller implements ViewHolderFiller<NoDuelEventListViewHolder, NoDuelGolfEventModel> {
    @Override
    public void fillHolder(Context context, NoDuelEventListViewHolder holder, NoDuelGolfEventModel model) {
        // A layout without this column is left untouched.
        if (holder.playerParDiff == null) {
            return;
        }
        String parDiff = model.getParDiff();
        // A reused row must not keep a previous player's value, so an unknown value hides the
        // view.
        if (parDiff == null || parDiff.isEmpty()) {
            holder.playerParDiff.setVisibility(View.GONE);
            return;
        }
        holder.playerParDiff.setVisibility(View.VISIBLE);
        holder.playerParDiff.setText(parDiff);
        // A highlighted PAR_DIFF picks the highlight colour; otherwise the default colour is set
        // back, since a recycled view may still carry the highlight.
        int color = model.isHighlighted(Highlighter.Type.PAR_DIFF) ? R.color.highlighted_text : R.color.fcl_black_like;
        holder.playerParDiff.setTextColor(ContextCompat.getColor(context, color));
    }
}
