package eu.ralravik.RalraVik_cz.view.event.list.item.part;

import android.widget.TextView;

/**
 * The legs and current score cells of a darts result. The views are set for one fill and then
 * recycled, so one holder serves many rows; any of them may be null.
 */
public class DartsScorePartHolder {
    public TextView homeLegResult;
    public TextView awayLegResult;
    public TextView homeCurrentScore;
    public TextView awayCurrentScore;

    public void setViews(TextView homeLegResult, TextView awayLegResult, TextView homeCurrentScore, TextView awayCurrentScore) {
        this.homeLegResult = homeLegResult;
        this.awayLegResult = awayLegResult;
        this.homeCurrentScore = homeCurrentScore;
        this.awayCurrentScore = awayCurrentScore;
    }

    public void recycle() {
        setViews(null, null, null, null);
    }
}
