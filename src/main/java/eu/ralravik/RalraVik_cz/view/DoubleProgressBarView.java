/*
 * Frame layout whose background is a layered bar comparing two values, left (home) against right
 * (away). Each side grows outward from a central divider in proportion to its share of the total.
 * The setters only store values. drawProgress rebuilds the bar on every layout pass or when called
 * directly: it loads the event_statistics_percent_bar layer drawable, sets its insets and recolors
 * the two bars, giving the larger value the win color.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.R;

public class DoubleProgressBarView extends FrameLayout {

    public static final int DEFAULT_DIVIDER_WIDTH_DP = 2;

    /**
     * dividerRawWidth holds pixels, converted from dp by setDividerWidth.
     */
    protected int leftValue = 0, rightValue = 0, dividerRawWidth = 0;

    public DoubleProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDividerWidth(DEFAULT_DIVIDER_WIDTH_DP);
    }

    public int getLeftValue() {
        return leftValue;
    }

    /**
     * Does not redraw; call drawProgress or wait for the next layout pass.
     */
    public void setLeftValue(int leftValue) {
        this.leftValue = leftValue;
    }

    public int getRightValue() {
        return rightValue;
    }

    public void setRightValue(int rightValue) {
        this.rightValue = rightValue;
    }

    public void setDividerWidth(int dividerWidthDp) {
        this.dividerRawWidth = Common.dimensionToPx(dividerWidthDp);
    }

    public int getDividerRawWidth() {
        return dividerRawWidth;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        drawProgress();
    }

    public void drawProgress() {
        final int homeScore = getLeftValue();
        final int awayScore = getRightValue();
        final Context context = App.getContext();
        LayerDrawable progressBarLayers = (LayerDrawable) context.getResources().getDrawable(R.drawable.event_statistics_percent_bar);

        // Pixel width of each half beside the divider. For example, a width of 202 with a 2 px
        // divider gives 100.
        int amountPixelsBeforeOnAwayOnHome = getWidth() / 2 - getDividerRawWidth() / 2;

        // Example with a half of 100, home 3 and away 1: the home inset is 100 - 100*3/4 = 25 and
        // the away inset is 100 - 100*1/4 = 75, so the home bar is 75 px and the away bar 25 px. A
        // zero value insets its bar by the full half and leaves it empty. Integer division rounds
        // the shares down.
        int homeScoreRemoveLeft = homeScore > 0 ? amountPixelsBeforeOnAwayOnHome - (amountPixelsBeforeOnAwayOnHome * homeScore / (homeScore + awayScore ) ) : amountPixelsBeforeOnAwayOnHome;
        int awayScoreRemoveRight = awayScore > 0 ? amountPixelsBeforeOnAwayOnHome - (amountPixelsBeforeOnAwayOnHome * awayScore / (homeScore + awayScore)) : amountPixelsBeforeOnAwayOnHome;

        int leftInset = amountPixelsBeforeOnAwayOnHome + getDividerRawWidth();
        // The insets assume layer 1 is the home bar, layer 2 the away bar and layer 3 the divider.
        // Inset by a half on each side, the divider fills exactly the gap between the two halves.
        progressBarLayers.setLayerInset(1, homeScoreRemoveLeft, 0, leftInset, 0);
        progressBarLayers.setLayerInset(2, leftInset, 0, awayScoreRemoveRight, 0);
        progressBarLayers.setLayerInset(3, amountPixelsBeforeOnAwayOnHome, 0, amountPixelsBeforeOnAwayOnHome, 0);


        // Both bar layers must be GradientDrawable for these casts and setColor to work.
        GradientDrawable homeScoreBar = (GradientDrawable) progressBarLayers
                .findDrawableByLayerId(R.id.event_statistics_percent_bar_home);
        GradientDrawable awayScoreBar = (GradientDrawable) progressBarLayers.findDrawableByLayerId(R.id.event_statistics_percent_bar_away);

        final int overallWinnerBackgroundColor = ContextCompat.getColor(context, R.color.event_detail_statisitics_bar_win);
        final int overallLoserBackgroundColor = ContextCompat.getColor(context, R.color.event_detail_statisitics_bar_loss);


        if (homeScore > awayScore) {
            homeScoreBar.setColor(overallWinnerBackgroundColor);
            awayScoreBar.setColor(overallLoserBackgroundColor);
        } else if (homeScore < awayScore) {
            awayScoreBar.setColor(overallWinnerBackgroundColor);
            homeScoreBar.setColor(overallLoserBackgroundColor);
        } else {
            homeScoreBar.setColor(overallLoserBackgroundColor);
            awayScoreBar.setColor(overallLoserBackgroundColor);
        }

        setBackground(progressBarLayers);
    }
}
