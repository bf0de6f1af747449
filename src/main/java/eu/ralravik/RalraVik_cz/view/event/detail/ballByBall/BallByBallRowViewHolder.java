package eu.ralravik.RalraVik_cz.view.event.detail.ballByBall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Views of a ball-by-ball row of cricket: the over, its runs, the score, who bowls to whom, and
 * one view per ball (the children of ballsLayout, in order).
 */
public class BallByBallRowViewHolder {
    public final TextView overs;
    public final TextView runs;
    public final TextView score;
    public final TextView bowlerToBatsmanInfo;
    public final ViewGroup ballsLayout;
    public final List<TextView> listBalls = new ArrayList<>();

    public BallByBallRowViewHolder(View root) {
        overs = root.findViewById(R.id.ballByBallOvers);
        runs = root.findViewById(R.id.ballByBallRuns);
        score = root.findViewById(R.id.ballByBallScore);
        bowlerToBatsmanInfo = root.findViewById(R.id.ballByBallBowlerToBatsman);
        ballsLayout = root.findViewById(R.id.ballByBallBalls);
        for (int i = 0; i < ballsLayout.getChildCount(); i++) {
            listBalls.add((TextView) ballsLayout.getChildAt(i));
        }
    }
}
