/*
 * Looks up every view of a no-duel row once and groups the rank, par and hole views into a
 * GolfResultsHolder, so the golf results filler works on the same views as the rest of the row.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.MyGamesIconViewImpl;

/**
 * Views of a no-duel event row (race, golf, horse racing). Flag, odds, content and extra row views
 * are optional in the layout and then null.
 */
public class NoDuelEventListViewHolder {
    public final View root;
    public final View contentView;
    public final TextView playerRank;
    public final ImageView playerFlag;
    public final TextView playerName;
    public final TextView playerPar;
    public final TextView playerHole;
    public final TextView playerParDiff;
    /**
     * Each view whose id the inflated layout lacks is null; fillers such as the par difference and
     * odds fillers check for that.
     */
    public final TextView extraRow;
    public final MyGamesIconViewImpl mygamesIcon;
    public final View oddsContainer;
    public final TextView odd;
    public final GolfResultsHolder golfResultsHolder;

    public NoDuelEventListViewHolder(View root) {
        this.root = root;
        contentView = root.findViewById(R.id.contentView);
        playerRank = root.findViewById(R.id.playerRank);
        playerFlag = root.findViewById(R.id.playerFlag);
        playerName = root.findViewById(R.id.playerName);
        playerPar = root.findViewById(R.id.playerPar);
        playerHole = root.findViewById(R.id.playerHole);
        playerParDiff = root.findViewById(R.id.playerParDiff);
        extraRow = root.findViewById(R.id.extraRow);
        mygamesIcon = root.findViewById(R.id.mygamesIcon);
        oddsContainer = root.findViewById(R.id.oddsContainer);
        odd = root.findViewById(R.id.odd);
        // Built from the fields above, so it refers to the same views; a view missing from the
        // layout is null here too.
        golfResultsHolder = new GolfResultsHolder(playerRank, playerPar, playerHole);
    }
}
