/*
 * A pre-match odds button built on AbstractOddsBetButton. It inflates its own layout, draws the
 * odd struck through when it is unavailable, shows an up or down arrow for the last change and can
 * give the bet type label a fixed width. The eventHasStarted flag decides both whether the betslip
 * is used and which click origin is reported, so setEventHasStarted must be called before the
 * button is clicked.
 */
package eu.ralravik.RalraVik_cz.view.event.summary;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;

/**
 * Pre-match odd: the bet type label over the odd, with an arrow for the last change. Before the
 * event starts a click goes to the betslip when betslips are enabled; afterwards the odd is only
 * informative and the click reports an invalid betslip.
 */
public class StaticOddsBetButton extends AbstractOddsBetButton {

    private TextView betTypeView;
    private ImageView oddChangeArrow;
    /**
     * False until setEventHasStarted is called, so a new button behaves as pre-match.
     */
    private boolean eventHasStarted;

    public StaticOddsBetButton(Context context) {
        super(context);
    }

    public StaticOddsBetButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StaticOddsBetButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEventHasStarted(boolean eventHasStarted) {
        this.eventHasStarted = eventHasStarted;
    }

    @Override
    protected void initLayoutImpl(LayoutInflater inflater) {
        inflater.inflate(R.layout.odds_static_button_custom_layout, this, true);
        betTypeView = findViewById(R.id.odds_button_custom_layout_textview_betType);
        // Either view may be missing from the layout; the setters below check them for null.
        oddChangeArrow = findViewById(R.id.odd_change_arrow);
    }

    @Override
    protected TextView findOddsValueView() {
        return findViewById(R.id.odds_button_custom_layout_textview_oddsValue);
    }

    @Override
    protected void setOddsTextImpl(String textContent) {
        TextView valueView = getOddsValueView();
        valueView.setText(textContent);
        // Sets or clears only the strike-through bit and keeps the other paint flags, so an
        // available odd is drawn plain and an unavailable one crossed out.
        valueView.setPaintFlags(oddIsAvailable
                ? valueView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG
                : valueView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Cleared once the text and strike-through show the current state.
        oddStateWasChanged = false;
    }

    @Override
    public void setOddChange(int oddChange) {
        if (oddChangeArrow == null) {
            return;
        }
        switch (oddChange) {
            case 1:
                oddChangeArrow.setImageResource(R.drawable.fcl_arrow_u);
                break;
            case 2:
                oddChangeArrow.setImageResource(R.drawable.fcl_arrow_d);
                break;
            default:
                // Resource 0 removes any earlier arrow, so an unchanged odd shows none.
                oddChangeArrow.setImageResource(0);
        }
    }

    @Override
    public void setBetTypeText(String betTypeText) {
        if (betTypeView != null) {
            betTypeView.setText(betTypeText);
        }
    }

    /**
     * Long labels (the TWP outcomes) get a fixed width, so the buttons of a row line up.
     */
    @Override
    public void setBetTypeText(String betTypeText, int betTypeTextSizePx) {
        setBetTypeText(betTypeText);
        if (betTypeView != null) {
            // setWidth takes pixels, so the size passed must already be in pixels.
            betTypeView.setWidth(betTypeTextSizePx);
        }
    }

    @Override
    protected boolean useBetslip() {
        // For example, an event that has not started uses the betslip when the config flag is on;
        // once it has started, the flag no longer matters.
        return !eventHasStarted && Config.getBool(Keys.DETAIL_ODDS_BETSLIP_ENABLE);
    }

    @Override
    protected BookmakerClickOrigin getOrigin() {
        // The origin still changes after the start, even though useBetslip is then false.
        return eventHasStarted ? BookmakerClickOrigin.ANDROID_BETSLIP_INVALID : BookmakerClickOrigin.ANDROID_BETSLIP;
    }
}
