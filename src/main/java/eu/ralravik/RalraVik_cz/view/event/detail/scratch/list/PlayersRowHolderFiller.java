/*
 * Fills a list row showing a home and an away player side by side. Each side gets the player's
 * name, a country flag when the resolver finds one, and the player's id passed to the page
 * navigator together with the name view. A missing player blanks that side, so a recycled row
 * never shows stale data.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.scratch.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.utils.sharedResources.CountryFlagResolverImpl;
import eu.ralravik.RalraVik_cz.view.event.detail.list.PlayersRowModel;
import eu.ralravik.RalraVik_cz.view.playerpage.click.PlayerPageNavigator;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.event.lineup.scratch.Player;

public class PlayersRowHolderFiller implements ViewHolderFiller<PlayersRowViewHolder, PlayersRowModel<Player>> {

    private final PlayerPageNavigator playerPageNavigator;

    public PlayersRowHolderFiller(PlayerPageNavigator playerPageNavigator) {
        this.playerPageNavigator = playerPageNavigator;
    }

    @Override
    public void fillHolder(Context context, PlayersRowViewHolder holder, final PlayersRowModel<Player> model) {
        // Each side is filled on its own, so a row can show one player with the other side empty.
        fillPlayer(model.home(), holder.homeName, holder.homeFlag);
        fillPlayer(model.away(), holder.awayName, holder.awayFlag);
    }

    /**
     * Blanks the text, hides the flag and hands the navigator a null id in place of the previous
     * player's.
     */
    private void clear(TextView nameView, ImageView flag) {
        nameView.setText("");
        flag.setVisibility(View.GONE);
        playerPageNavigator.fillView(null, nameView);
    }

    private void fillPlayer(Player player, TextView nameView, ImageView flag) {
        if (player == null) {
            clear(nameView, flag);
        } else {
            nameView.setText(player.getName());
            int flagId = CountryFlagResolverImpl.INSTANCE.resolve(player.getCountryId());
            // A resource id of 0 means no flag was resolved for the country, so the flag view is
            // hidden to avoid showing an older image.
            if(flagId != 0) {
                flag.setVisibility(View.VISIBLE);
                flag.setImageResource(flagId);
            } else {
                flag.setVisibility(View.GONE);
            }
            playerPageNavigator.fillView(player.getId(), nameView);
        }
    }
}
