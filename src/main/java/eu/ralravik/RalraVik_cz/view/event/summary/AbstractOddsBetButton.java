/*
 * Extends the bet button with an odds value, a bet type, an optional outcome and an availability
 * state. Subclasses inflate the layout and locate the odds text view. This class then blocks
 * touches on the first child unless odds are present and the affiliate config flag is on. getUrl
 * builds a betslip link with event ids, outcome or bet type, start time and stage type when
 * betslip applies, and otherwise falls back to the plain bookmaker link.
 */
package eu.ralravik.RalraVik_cz.view.event.summary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.event.summary.BookmakerRow;

/**
 * abstraktni trida, ze ktere se dedi tlacitka pro vsazeni s kurzem
 */
abstract class AbstractOddsBetButton extends AbstractBetButton implements OddsBetButton {

    /**
     * Read from config once per instance. Its initializer runs after initLayout, and the touch
     * listener reads it only when a touch happens.
     */
    private boolean affiliateEnabled = Config.getBool(Keys.DETAIL_ODDS_AFFILIATE_ENABLE);
    private boolean onClickEnabled = true;
    /**
     * Outcome used in the betslip url instead of the bet type, when set.
     */
    private String outcome = null;
    private int betType;

    public AbstractOddsBetButton(Context context) {
        super(context);
    }

    public AbstractOddsBetButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractOddsBetButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private TextView oddsValueView;
    /**
     * oddStateWasChanged becomes true only when availability actually flips. Repeated calls with
     * the same value leave it untouched.
     */
    protected boolean oddIsAvailable = false;
    protected boolean oddStateWasChanged = false;

    @Override
    public void setOddIsAvailable(boolean newOddIsAvailable) {
        if (newOddIsAvailable != oddIsAvailable) {
            oddIsAvailable = newOddIsAvailable;
            oddStateWasChanged = true;
        }
    }

    /**
     * Get the odds value text view
     *
     * @return the odds value text view or null
     */
    protected final TextView getOddsValueView() {
        // Looked up lazily and cached; initLayout normally fills it already.
        if (oddsValueView == null) {
            oddsValueView = findOddsValueView();
        }
        return oddsValueView;
    }

    @Override
    public final void setSelected(boolean selected) {
        // Each call sets a fresh background drawable for the new state, then stores the state
        // through the framework.
        if (selected) {
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.odds_background_button_selected_color));
        } else {
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.odds_background_button_color));
        }
        super.setSelected(selected);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected final void initLayout(final LayoutInflater inflater) {
        initLayoutImpl(inflater);
        // Assigned while the base constructor runs. The field has no initializer, so this value
        // survives subclass initialization.
        oddsValueView = findOddsValueView();

        View child = getChildAt(0);
        if (child != null) {
            // Returning true consumes the touch, so the child's click listener never fires; false
            // lets normal click handling go on. For example, odds of "-" with the affiliate flag
            // on block clicks.
            child.setOnTouchListener((v, event) -> (onClickEnabled && affiliateEnabled) ? false : true);
        }
    }

    @Override
    public final void setBetType(final int betType) {
        this.betType = betType;
    }

    @Override
    public final int getBetType() {
        return betType;
    }

    @Override
    public void setOutcomeForUrl(String outcomeForUrl) {
        this.outcome = outcomeForUrl;
    }

    /**
     * Set the odds value text content
     *
     * @param textContent the text to set
     */
    @Override
    public final void setOddsValue(final String textContent) {
        // A dash marks missing odds and disables clicks. Any other text, even an empty one,
        // enables them.
        onClickEnabled = !textContent.equals("-");
        setOddsTextImpl(textContent);
    }

    @Override
    public final Uri getUrl(BookmakerClickOrigin origin) {
        BookmakerRow row = getBookmakerRow();
        // Betslip links are built when the subclass opts in, or when the origin is one of the two
        // betslip origins. A null row always falls back to the base link, which logs and returns
        // null.
        if (row != null && (useBetslip() || BookmakerClickOrigin.ANDROID_BETSLIP_INVALID.equals(origin) || BookmakerClickOrigin.ANDROID_BETSLIP.equals(origin))) {
            String targetEventId;
            String secondaryEventId = null;
            // Duel events target their own id. Other events target the no-duel id and pass the
            // event id as the secondary id.
            if (row.isEventDuel()) {
                targetEventId = row.getEventId();
            } else {
                targetEventId = row.getEventNoDuelId();
                secondaryEventId = row.getEventId();
            }
            if (origin == null) {
                origin = getOrigin();
            }
            int bookmakerId = row.getBookmakerId();
            int sportId = row.sportId();

            Analytics.getInstance().trackClickOdd(
                    sportId,
                    origin.getFrom(),
                    bookmakerId,
                    Config.getInt(Keys.PROJECT_ID),
                    Config.get(Keys.GEO_IP)
            );
            // Outcome wins over bet type: with outcome null and betType 3, the link receives "3".
            return BookmakerUriFactory.Companion.getINSTANCE().create(
                    bookmakerId,
                    sportId,
                    origin,
                    targetEventId,
                    secondaryEventId,
                    outcome != null ? outcome : String.valueOf(betType),
                    String.valueOf(row.getEventStartTime()),
                    String.valueOf(row.getEventStageType())
            );
        } else {
            return super.getUrl(origin);
        }
    }

    protected abstract void setOddsTextImpl(String textContent);

    protected abstract boolean useBetslip();

    protected abstract TextView findOddsValueView();

    protected abstract void initLayoutImpl(final LayoutInflater inflater);
}
