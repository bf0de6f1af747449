/*
 * Looks up the six views of a team transfer row once from the row's root, so that
 * TeamTransfersTransferViewImpl can write a transfer into them without searching the view tree
 * again; a view whose id is missing from the root stays null.
 */
package eu.ralravik.RalraVik_cz.view.participant.teamTransfers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

/**
 * Views of fragment_participant_page_team_transfer_row.
 */
public class TeamTransfersTransferViewHolder {
    public final TextView date;
    public final ImageView playerFlag;
    public final TextView playerName;
    public final ImageView direction;
    public final TextView team;
    public final TextView type;

    public TeamTransfersTransferViewHolder(View root) {
        date = root.findViewById(R.id.transferDate);
        playerFlag = root.findViewById(R.id.transferPlayerFlag);
        playerName = root.findViewById(R.id.transferPlayerName);
        direction = root.findViewById(R.id.transferDirection);
        team = root.findViewById(R.id.transferTeam);
        type = root.findViewById(R.id.transferType);
    }
}
