/*
 * Fills one ball-by-ball row through a view holder. The holder must be set with setViewHolder
 * before any fill, show or count call, and recycle clears it. The caller picks text sizes from the
 * two dp constants and bounds positions with getMaxBallsCount. Each shown ball gets a background
 * chosen from its category.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.ballByBall;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.sharedlib.event.detail.ballByBall.view.BallByBallRowView;

public class BallByBallRowViewImpl implements BallByBallRowView {

    private BallByBallRowViewHolder viewHolder;

    public static final int TEXT_SIZE_BALL_DP = 15; // dp
    public static final int TEXT_SIZE_BALL_SMALL_DP = 12; // dp

    @Override
    public void fillOvers(String overs) {
        viewHolder.overs.setText(overs);
    }

    @Override
    public void fillRuns(String runs) {
        viewHolder.runs.setText(runs);
    }

    @Override
    public void fillScore(String score) {
        viewHolder.score.setText(score);
    }

    @Override
    public void fillBowlerToBatsmanInfo(String bowlerToBatsmanInfo) {
        viewHolder.bowlerToBatsmanInfo.setText(bowlerToBatsmanInfo);
    }

    @Override
    public int getBallTextSizeNormal() {
        return TEXT_SIZE_BALL_DP;
    }

    @Override
    public int getBallTextSizeSmall() {
        return TEXT_SIZE_BALL_SMALL_DP;
    }

    @Override
    public void showBallView(int ballPosition, int backgroundResource, String ballText, int textSize) {
        // ballPosition indexes the holder's ball list, so it must be below that list's size.
        TextView ballView = viewHolder.listBalls.get(ballPosition);

        ballView.setVisibility(View.VISIBLE);

        setBackgroundResource(ballView, backgroundResource);

        ballView.setText(ballText);

        // The size is applied in dip units, matching the dp constants above.
        ballView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    @Override
    public void hideBallView(int ballPosition) {
        TextView ballView = viewHolder.listBalls.get(ballPosition);
        // INVISIBLE rather than GONE keeps the slot's space, so the other balls stay in place.
        ballView.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getMaxBallsCount() {
        return viewHolder.ballsLayout.getChildCount();
    }

    public static void setBackgroundResource(TextView ballView, int category) {
        final int resourceId = getBounceBackResourceCategory(category);

        ballView.setBackgroundResource(resourceId);
    }

    private static int getBounceBackResourceCategory(int category) {
        final int batsmanRuns = category;
        // Three specific category codes select the four, six and wicket backgrounds. Any other
        // value, zero included, falls back to the generic ball background.
        switch (batsmanRuns) {
            case 2320029: {
                return R.drawable.ball_bg_four;
            }
            case 3977956: {
                return R.drawable.ball_bg_six;
            }
            case 13500673: {
                return R.drawable.ball_bg_wicket;
            }
            default: {
                return R.drawable.ball_bg_others;
            }
        }
    }

    public void recycle() {
        this.viewHolder = null;
    }

    public void setViewHolder(BallByBallRowViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
