/*
 * Writes one team transfer into the holder returned by RowDefaultViewImpl's getViewHolder, one
 * method per column as the TeamTransferView caller drives it: date, player with flag, arrival or
 * departure arrow, other team and transfer type. The flag and the type are hidden when absent and
 * shown again when present, so a reused row does not keep a previous transfer's flag or type.
 */
package eu.ralravik.RalraVik_cz.view.participant.teamTransfers;

import android.view.View;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.utils.sharedResources.CountryFlagResolverImpl;
import eu.ralravik.RalraVik_cz.view.event.detail.nodeRows.RowDefaultViewImpl;
import eu.ralravik.sharedlib.data.table.view.teamTransfers.TeamTransferView;

/**
 * Writes one transfer of a team's player into the row the view is pointed at.
 */
public class TeamTransfersTransferViewImpl extends RowDefaultViewImpl<TeamTransfersTransferViewHolder> implements TeamTransferView {

    @Override
    public void fillDate(String date) {
        getViewHolder().date.setText(date);
    }

    @Override
    public void fillPlayer(String playerName, int countryId) {
        TeamTransfersTransferViewHolder holder = getViewHolder();
        holder.playerName.setText(playerName);
        // A countryId of 0 skips the resolver and means no flag; a resolver result of 0 is handled
        // the same way.
        int flag = countryId == 0 ? 0 : CountryFlagResolverImpl.INSTANCE.resolve(countryId);
        if (flag == 0) {
            // INVISIBLE rather than GONE keeps the flag's space, so the player name keeps its
            // position whether or not a flag is shown.
            holder.playerFlag.setVisibility(View.INVISIBLE);
        } else {
            holder.playerFlag.setVisibility(View.VISIBLE);
            holder.playerFlag.setImageResource(flag);
        }
    }

    @Override
    public void fillDirection(boolean arrival) {
        getViewHolder().direction.setImageResource(arrival ? R.drawable.ic_transfer_arrival : R.drawable.ic_transfer_departure);
    }

    @Override
    public void fillTeam(String teamName) {
        getViewHolder().team.setText(teamName);
    }

    @Override
    public void fillType(String type) {
        TeamTransfersTransferViewHolder holder = getViewHolder();
        holder.type.setText(type);
        // A null or empty type hides the column with GONE so it takes no space.
        holder.type.setVisibility(type == null || type.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
