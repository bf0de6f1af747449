/*
 * Looks up the home and away player name and flag views of a players row once, so filling a row
 * needs no repeated view searches.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.scratch.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

public class PlayersRowViewHolder {
    public final TextView homeName;
    public final ImageView homeFlag;
    public final TextView awayName;
    public final ImageView awayFlag;

    /**
     * A field is null if the inflated layout lacks that id.
     */
    public PlayersRowViewHolder(View root) {
        homeName = root.findViewById(R.id.playerNameHome);
        homeFlag = root.findViewById(R.id.playerFlagHome);
        awayName = root.findViewById(R.id.playerNameAway);
        awayFlag = root.findViewById(R.id.playerFlagAway);
    }
}
