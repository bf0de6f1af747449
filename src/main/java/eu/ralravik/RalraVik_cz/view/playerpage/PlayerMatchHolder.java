/*
 * Looks up the views of a player-page match row once from the row's root: start time, home and
 * away images and names, stats, score and full-time score, and the winner icon group with its
 * image and label. PlayerMatchRowFactory hands this class to ClassViewHolderFactory, and the
 * holder takes the inflated row as its single constructor argument.
 */
package eu.ralravik.RalraVik_cz.view.playerpage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.ImageLoaderView;

/**
 * Views of a match row on a player's page.
 */
public class PlayerMatchHolder {
    public final View root;
    public final TextView start_time;
    public final ImageLoaderView image_home;
    public final ImageLoaderView image_away;
    public final TextView name_home;
    public final TextView name_away;
    public final TextView stats;
    public final TextView score;
    public final TextView scoreFT;
    /**
     * The winner icon and its label sit in this group, so hiding the group hides both at once.
     */
    public final ViewGroup layout_winnerIcon;
    public final ImageView image_winnerIcon;
    public final TextView image_winnerIconLabel;

    public PlayerMatchHolder(View root) {
        this.root = root;
        start_time = root.findViewById(R.id.playerMatchStartTime);
        image_home = root.findViewById(R.id.playerMatchImageHome);
        image_away = root.findViewById(R.id.playerMatchImageAway);
        name_home = root.findViewById(R.id.playerMatchNameHome);
        name_away = root.findViewById(R.id.playerMatchNameAway);
        stats = root.findViewById(R.id.playerMatchStats);
        score = root.findViewById(R.id.playerMatchScore);
        scoreFT = root.findViewById(R.id.playerMatchScoreFT);
        layout_winnerIcon = root.findViewById(R.id.playerMatchWinnerIconLayout);
        image_winnerIcon = root.findViewById(R.id.playerMatchWinnerIcon);
        image_winnerIconLabel = root.findViewById(R.id.playerMatchWinnerIconLabel);
    }
}
