package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventResultType;

/**
 * Shows the score of the current game while the model allows it, otherwise hides the column.
 */
public class GamesPartFillerImpl implements GamesPartFiller {
    @Override
    public void fill(GamesPartHolder holder, GamesPartModel model) {
        String home = model.getHomeResult(EventResultType.GAME);
        String away = model.getAwayResult(EventResultType.GAME);
        if (!model.isGameScoreVisible() || home == null || away == null) {
            holder.setGone();
            return;
        }
        holder.setVisible();
        holder.home.setText(home);
        holder.away.setText(away);
    }
}
