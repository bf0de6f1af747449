/*
 * Writes an EventModel's two names and current score into an EventViewHolder, then passes the same
 * holder to ResultStyleFiller for styling by event state. Every text write goes through setText,
 * which skips views the layout lacks and turns a null text into an empty string.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.view.event.result.filler.ResultStyleFiller;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Fills the parts every duel event view has, in the list and in the detail header: the two names
 * and the current score, styled for the event state.
 */
public class EventViewFiller implements ViewHolderFiller<EventViewFiller.EventViewHolder, EventModel> {

    /**
     * Views of a duel event; a layout without a score separator or result box leaves them null.
     */
    public static class EventViewHolder {
        public final View root;
        public final TextView homeName;
        public final TextView awayName;
        public final TextView homeResultCurrent;
        public final TextView awayResultCurrent;
        public final TextView scoreSeparator;
        public final TextView resultBox;

        /**
         * Looks up every view once. Any id the inflated layout lacks leaves its field null, and
         * setText tolerates that.
         */
        public EventViewHolder(View root) {
            this.root = root;
            homeName = root.findViewById(R.id.homeName);
            awayName = root.findViewById(R.id.awayName);
            homeResultCurrent = root.findViewById(R.id.homeResultCurrent);
            awayResultCurrent = root.findViewById(R.id.awayResultCurrent);
            scoreSeparator = root.findViewById(R.id.scoreSeparator);
            resultBox = root.findViewById(R.id.resultBox);
        }

        public View getRoot() {
            return root;
        }
    }

    private final ResultStyleFiller resultStyleFiller = new ResultStyleFiller();

    @Override
    public void fillHolder(Context context, EventViewHolder holder, EventModel event) {
        setText(holder.homeName, event.homeName);
        setText(holder.awayName, event.awayName);

        String home = event.getHomeResult(EventResultType.CURRENT);
        String away = event.getAwayResult(EventResultType.CURRENT);
        // A score is shown only when both sides are non-empty. For example, home "2" and away null
        // give blank results and a "-" separator, while "2" and "1" give "2", "1" and ":".
        boolean hasScore = home != null && away != null && !home.isEmpty() && !away.isEmpty();
        setText(holder.homeResultCurrent, hasScore ? home : "");
        setText(holder.awayResultCurrent, hasScore ? away : "");
        setText(holder.scoreSeparator, hasScore ? ":" : "-");

        resultStyleFiller.fillHolder(context, holder, event);
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }
}
