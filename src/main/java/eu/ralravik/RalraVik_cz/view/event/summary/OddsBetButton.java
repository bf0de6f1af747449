package eu.ralravik.RalraVik_cz.view.event.summary;

import android.net.Uri;
import android.view.View;

import eu.ralravik.RalraVik_cz.data.event.summary.BookmakerRow;

/**
 * A button with one odd of a bookmaker; a click opens the bookmaker's betslip with that outcome.
 */
public interface OddsBetButton {
    void setBookmakerRow(BookmakerRow row);

    void setOddIsAvailable(boolean oddIsAvailable);

    /**
     * "-" when there is no odd; the button is then not clickable.
     */
    void setOddsValue(String oddsValue);

    /**
     * 1 up, 2 down, anything else unchanged.
     */
    void setOddChange(int oddChange);

    void setBetTypeText(String betTypeText);

    void setBetTypeText(String betTypeText, int betTypeTextSizePx);

    void setBetType(int betType);

    int getBetType();

    void setOutcomeForUrl(String outcomeForUrl);

    Uri getUrl(BookmakerClickOrigin origin);

    void setOnClickListener(View.OnClickListener listener);

    void setSelected(boolean selected);
}
