package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.view.View;
import android.widget.TextView;

/**
 * The games column: home and away scores of the game (or tie break) in progress.
 */
public class GamesPartHolder {
    public final TextView home;
    public final TextView away;

    public GamesPartHolder(TextView home, TextView away) {
        this.home = home;
        this.away = away;
    }

    public void setVisible() {
        setVisibility(View.VISIBLE);
    }

    public void setGone() {
        setVisibility(View.GONE);
    }

    private void setVisibility(int visibility) {
        if (home != null) {
            home.setVisibility(visibility);
        }
        if (away != null) {
            away.setVisibility(visibility);
        }
    }
}
