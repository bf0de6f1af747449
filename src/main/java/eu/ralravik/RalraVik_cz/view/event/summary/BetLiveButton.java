/*
 * Gives AbstractBetButton the live-betting strip's layout and click origin by overriding
 * initLayout and getOrigin.
 */
package eu.ralravik.RalraVik_cz.view.event.summary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;

/**
 * "Bet live" strip under the odds of an event the bookmaker offers live betting on.
 */
public class BetLiveButton extends AbstractBetButton {

    public BetLiveButton(Context context) {
        super(context);
    }

    public BetLiveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BetLiveButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.bet_live_button_layout, this, true);
        TextView text = findViewById(R.id.betLiveText);
        // The text view is null-checked, so a layout without betLiveText still inflates; the label
        // is then simply left unset.
        if (text != null) {
            text.setText(Translate.get("TRANS_DETAIL_BET_LIVE"));
        }
    }

    @Override
    protected BookmakerClickOrigin getOrigin() {
        // Sent with the click so the live strip can be told apart from the detail logo and betslip
        // buttons.
        return BookmakerClickOrigin.ANDROID_LIVE_BETTING_STRIP;
    }
}
