/*
 * Fills a golf no-duel row. It runs the shared no-duel filler, then the golf results filler on the
 * nested holder, then sets the player name. After that it applies highlight and status colors, and
 * runs the par-diff filler last. Because the par-diff filler runs after the coloring, whatever it
 * sets on the row is what stays.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;

import androidx.core.content.ContextCompat;

import eu.ralravik.RalraVik_cz.Highlighter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class NoDuelGolfEventFiller implements ViewHolderFiller<NoDuelEventListViewHolder, NoDuelGolfEventModel> {

    private final ViewHolderFiller<NoDuelEventListViewHolder, NoDuelEventModel> noDuelEventFiller;
    private final ViewHolderFiller<GolfResultsHolder, GolfResultsModel> golfResultsFiller;
    private final ViewHolderFiller<NoDuelEventListViewHolder, NoDuelGolfEventModel> parDiffFiller;

    public NoDuelGolfEventFiller(ViewHolderFiller<NoDuelEventListViewHolder, NoDuelEventModel> noDuelEventFiller, ViewHolderFiller<GolfResultsHolder, GolfResultsModel> golfResultsFiller, ViewHolderFiller<NoDuelEventListViewHolder, NoDuelGolfEventModel> parDiffFiller){
        this.noDuelEventFiller = noDuelEventFiller;
        this.golfResultsFiller = golfResultsFiller;
        this.parDiffFiller = parDiffFiller;
    }

    @Override
    public void fillHolder(Context context, NoDuelEventListViewHolder holder, NoDuelGolfEventModel model) {
        noDuelEventFiller.fillHolder(context, holder, model.getNoDuelEventModel());
        golfResultsFiller.fillHolder(context, holder.golfResultsHolder, model.getGolfResultsModel());
        holder.playerName.setText(model.getPlayerName());
        colorUpdatedParts(context, holder, model);
        parDiffFiller.fillHolder(context, holder, model);
    }

    private void colorUpdatedParts(Context context, NoDuelEventListViewHolder holder, NoDuelGolfEventModel model) {

        int highlightColor = ContextCompat.getColor(
            context,
            R.color.highlighted_text
        );

        {
            // The content view is marked selected when the home score, hole or par diff is
            // highlighted. A rank highlight only recolors the rank and does not select the row.
            boolean contentViewSelected = false;
			if (model.isHighlighted(Highlighter.Type.HOME_CURRENT_SCORE)) {
				contentViewSelected = true;
				holder.playerPar.setTextColor(highlightColor);
			}

            if(model.isHighlighted(Highlighter.Type.PLAYER_HOLE)){
            	contentViewSelected = true;
                holder.playerHole.setTextColor(highlightColor);
            }

            // A par-diff highlight only selects the content view and recolors nothing here.
            if(model.isHighlighted(Highlighter.Type.PAR_DIFF)){
            	contentViewSelected = true;
            }
			
			if (model.isHighlighted(Highlighter.Type.PLAYER_RANK)) {
				holder.playerRank.setTextColor(highlightColor);
			}
            if(holder.contentView != null) {
                holder.contentView.setSelected(contentViewSelected);
            }
        }

        // This runs after the highlighting, so a nonzero status grays the rank, name, par and hole
        // even when they were highlighted. Status zero resets only the name color.
        if (model.getEventParticipantStatus() != 0) {
            int colorOut = ContextCompat.getColor(context, R.color.gray);

            holder.playerRank.setTextColor(colorOut);
            holder.playerName.setTextColor(colorOut);
            holder.playerPar.setTextColor(colorOut);
            holder.playerHole.setTextColor(colorOut);
        } else {
            int color = ContextCompat.getColor(context, R.color.fcl_black_like);
            holder.playerName.setTextColor(color);
        }
    }
}
