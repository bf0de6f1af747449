/*
 * Shows a live odd and animates its updates. After the first value, a change in the odds text, in
 * the inherited availability state or in the change direction schedules a 600 ms fade-out and
 * fade-in of both the value and the arrow on the next pre-draw pass. The new text and arrow are
 * applied at the halfway point, while both are faded out. The first value and first direction are
 * applied at once, without animation, and bet type labels are ignored.
 */
package eu.ralravik.RalraVik_cz.view.event.summary;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

public class LiveOddsBetButton extends AbstractOddsBetButton {

    private String oddsValueText;
    /**
     * -1 means no direction has been set yet. 1 shows the up arrow, 2 the down arrow, and any
     * other value shows none.
     */
    private int oddChange = -1;

    /**
     * Set when a change is pending, and cleared by the pre-draw listener when it starts the
     * animation.
     */
    private boolean startAnimatorOnNextDraw;
    private ObjectAnimator oddsValueTextAnimator;
    private ObjectAnimator oddsChangeArrowAnimator;

    private ImageView oddsChangeArrow;
    private AnimatorSet animation;

    ViewTreeObserver.OnPreDrawListener onPreDrawListener;

    public LiveOddsBetButton(Context context) {
        super(context);
    }

    public LiveOddsBetButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveOddsBetButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initLayoutImpl(LayoutInflater inflater) {
        inflater.inflate(R.layout.odds_live_button_custom_layout, this, true);
        this.oddsChangeArrow = (ImageView) findViewById(R.id.odd_change_arrow);
        initAnimation();
    }

    @Override
    protected TextView findOddsValueView() {
        return (TextView) findViewById(R.id.odds_button_custom_layout_textview_oddsValue);
    }

    private void initAnimation() {
        animation = new AnimatorSet();

        oddsValueTextAnimator = ObjectAnimator.ofFloat(getOddsValueView(), "alpha", 1.0f, 0.0f, 1.0f);
        oddsValueTextAnimator.setDuration(600);

        oddsChangeArrowAnimator = ObjectAnimator.ofFloat(oddsChangeArrow, "alpha", 1.0f, 0.0f, 1.0f);
        oddsChangeArrowAnimator.setDuration(600);

        animation.playTogether(oddsValueTextAnimator, oddsChangeArrowAnimator);

        setAnimationListener();

        // The listener removes itself before starting, so the animation runs once per scheduled
        // change. It returns true so the frame is still drawn.
        onPreDrawListener = () -> {
            if (startAnimatorOnNextDraw && animation != null) {
                getViewTreeObserver().removeOnPreDrawListener(onPreDrawListener);
                startAnimatorOnNextDraw = false;
                animation.start();
            }
            return true;
        };
    }

    private void setAnimationListener() {
        LiveOddsBetButton button = this;
        oddsValueTextAnimator.addUpdateListener(new HalfTimeAnimationListener(() -> button.updateTextView()));

        oddsChangeArrowAnimator.addUpdateListener(new HalfTimeAnimationListener(() -> button.setOddChangeArrow()));
    }

    private void setOddChangeArrow() {
        // A value of "-" clears the arrow whatever the direction is.
        if ("-".equals(oddsValueText)) {
            oddsChangeArrow.setImageResource(0);
            return;
        }
        switch(oddChange) {
            case 1:
                oddsChangeArrow.setImageResource(R.drawable.fcl_arrow_u);
                break;
            case 2:
                oddsChangeArrow.setImageResource(R.drawable.fcl_arrow_d);
                break;
            default:
                oddsChangeArrow.setImageResource(0);
        }
    }

    @Override
    public void setOddChange(int oddChange) {
        boolean oddChangeWasSet = this.oddChange != -1;
        // Removing before adding keeps the listener registered only once, even when several
        // changes arrive before the next draw. The arrow itself then updates from the animation,
        // not here.
        if (oddChangeWasSet && this.oddChange != oddChange) {
            getViewTreeObserver().removeOnPreDrawListener(onPreDrawListener);
            getViewTreeObserver().addOnPreDrawListener(onPreDrawListener);
            startAnimatorOnNextDraw = true;
        }
        this.oddChange = oddChange;

        if (!oddChangeWasSet) {
            setOddChangeArrow();
        }
    }

    @Override
    public void setOddsTextImpl(String oddsValue) {
        boolean oddsWasSet = this.oddsValueText != null;
        // The animation also runs when the text is unchanged but the inherited oddStateWasChanged
        // flag is set.
        if (oddsWasSet && (!this.oddsValueText.equals(oddsValue) || oddStateWasChanged)) {
            getViewTreeObserver().removeOnPreDrawListener(onPreDrawListener);
            getViewTreeObserver().addOnPreDrawListener(onPreDrawListener);
            startAnimatorOnNextDraw = true;
        }
        this.oddsValueText = oddsValue;

        if (!oddsWasSet) {
            updateTextView();
        }
    }

    private void updateTextView() {
        TextView valueView = getOddsValueView();
        valueView.setText(oddsValueText);
        // Unavailable odds are struck through. For available odds only the strike-through bit is
        // cleared, leaving the other paint flags intact.
        valueView.setPaintFlags(oddIsAvailable
                ? valueView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG)
                : valueView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Clearing the flag here means one availability change triggers one animation.
        oddStateWasChanged = false;
    }

    @Override
    protected boolean useBetslip() {
        return true;
    }

    @Override
    protected BookmakerClickOrigin getOrigin() {
        return BookmakerClickOrigin.ANDROID_LIVE_ODDS_BETSLIP;
    }

    @Override
    public void setBetTypeText(String betTypeText) {
        // not needed here
    }

    @Override
    public void setBetTypeText(String betTypeString, int betTypeTextSizePx) {
        //not needed here
    }

    /**
     * Runs its action once per pass, on the first update after half the duration; with 600 ms that
     * is the first frame past 300 ms. Dropping back below the half, as on a restart, arms it
     * again.
     */
    private static class HalfTimeAnimationListener implements ValueAnimator.AnimatorUpdateListener {
        private boolean valueSet;
        private final Runnable changeValueRunnable;

        private HalfTimeAnimationListener(Runnable changeValueRunnable) {
            this.changeValueRunnable = changeValueRunnable;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            boolean fromHalfToEnd = valueAnimator.getCurrentPlayTime() > valueAnimator.getDuration() / 2;

            if (!valueSet && fromHalfToEnd) {
                valueSet = true;
                changeValueRunnable.run();
            } else if (!fromHalfToEnd) {
                valueSet = false;
            }
        }
    }
}
