package eu.ralravik.RalraVik_cz.view;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.DrawModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

/**
 * Draws a row of a cup draw: a pair of matches of one round that lead to one match of the next
 * round. Arrows on the row lead to the previous round's matches and to the next round's match.
 */
public class DrawViewFiller extends ViewFiller {

    /**
     * Hears the draw's match arrows and the end of a match highlight.
     */
    public interface OnMatchPointerClickedListener {
        /**
         * A pair of the previous round was pointed to.
         */
        void onMatchPointerClicked(DrawModel.Round round, DrawModel.RoundItemPair pair);

        /**
         * A match of the next round was pointed to.
         */
        void onMatchPointerClicked(DrawModel.Round round, DrawModel.RoundItem item);

        void onCancelMatchHighlight();
    }

    /**
     * One match of the draw as a row shows it.
     */
    public interface RoundItemRow {
        String getHomeName();

        String getAwayName();

        String getHomeResult();

        String getAwayResult();

        /**
         * The side that goes on: 1 home, 2 away, 0 not known yet.
         */
        int getAdvancingSide();
    }

    private static final class MatchViews {
        final View block;
        final TextView homeName;
        final TextView awayName;
        final TextView homeResult;
        final TextView awayResult;

        MatchViews(View match) {
            block = match;
            homeName = match.findViewById(R.id.drawHomeName);
            awayName = match.findViewById(R.id.drawAwayName);
            homeResult = match.findViewById(R.id.drawHomeResult);
            awayResult = match.findViewById(R.id.drawAwayResult);
        }
    }

    private static final class PairHolder {
        final MatchViews first;
        final MatchViews second;
        final View previousFirst;
        final View previousSecond;
        final View next;

        PairHolder(View row) {
            first = new MatchViews(row.findViewById(R.id.drawFirstMatch));
            second = new MatchViews(row.findViewById(R.id.drawSecondMatch));
            previousFirst = row.findViewById(R.id.drawPreviousFirst);
            previousSecond = row.findViewById(R.id.drawPreviousSecond);
            next = row.findViewById(R.id.drawNext);
        }
    }

    /**
     * Fills the row of a pair. A null second match (a round's last odd match) hides that block; a
     * null listener hides its arrow.
     */
    public static View fillPairView(TabFragment.DetailTabSettings settings, RoundItemRow first, RoundItemRow second,
                                    View.OnClickListener previousFirstListener, View.OnClickListener previousSecondListener,
                                    View.OnClickListener nextListener, Typeface advancingTypeface) {
        View row = settings.convertView();
        PairHolder holder;
        if (row == null || !(row.getTag() instanceof PairHolder)) {
            row = settings.inflater().inflate(R.layout.draw_round_item_pair, settings.parent(), false);
            holder = new PairHolder(row);
            row.setTag(holder);
        } else {
            holder = (PairHolder) row.getTag();
        }
        fillMatch(holder.first, first, advancingTypeface);
        fillMatch(holder.second, second, advancingTypeface);
        setPointer(holder.previousFirst, previousFirstListener);
        setPointer(holder.previousSecond, previousSecondListener);
        setPointer(holder.next, nextListener);
        return row;
    }

    private static void fillMatch(MatchViews views, RoundItemRow match, Typeface advancingTypeface) {
        if (match == null) {
            views.block.setVisibility(View.INVISIBLE);
            return;
        }
        views.block.setVisibility(View.VISIBLE);
        views.homeName.setText(match.getHomeName());
        views.awayName.setText(match.getAwayName());
        views.homeResult.setText(match.getHomeResult());
        views.awayResult.setText(match.getAwayResult());
        int advancing = match.getAdvancingSide();
        Typeface normal = Typeface.DEFAULT;
        views.homeName.setTypeface(advancing == 1 ? advancingTypeface : normal);
        views.awayName.setTypeface(advancing == 2 ? advancingTypeface : normal);
    }

    private static void setPointer(View pointer, View.OnClickListener listener) {
        if (pointer == null) {
            return;
        }
        pointer.setOnClickListener(listener);
        pointer.setVisibility(listener == null ? View.INVISIBLE : View.VISIBLE);
    }
}
