/*
 * Fills the match time row of a summary view from the vertical model's match time strings. Entry i
 * goes to the i-th of six fixed TextViews: the overall time first, then parts one to five. If any
 * entry is non-null, the row and the extra row separator are shown and the label gets the
 * translated caption plus a colon. Otherwise both are hidden.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary.horizontal.filler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class MatchTimesFiller implements ViewHolderFiller<View, EventModel> {

    @Override
    public void fillHolder(Context context, View view, EventModel eventModel) {
        String[] times = eventModel.getSummaryModel().verticalModel.matchTimes;
        boolean existMatchTime = false;
        int matchCountTime = times.length;
        View matchTimes = view.findViewById(R.id.match_times);

        // Layouts without a match time row are left as they are.
        if (matchTimes == null) {
            return;
        }

        // Index i of times maps to index i here, so times may hold at most six entries. For
        // example, three entries fill overall, part 1 and part 2 and leave parts 3 to 5 untouched.
        int[] matchTimeId = {R.id.match_time_overall, R.id.match_time_part_1, R.id.match_time_part_2, R.id.match_time_part_3, R.id.match_time_part_4, R.id.match_time_part_5};

        for (int i = 0; i < matchCountTime; i++) {
            TextView matchTime = (TextView) view.findViewById(matchTimeId[i]);
            // A null entry clears its TextView so no earlier text remains.
            if (times[i] != null) {
                matchTime.setText(times[i]);
                existMatchTime = true;
            } else {
                matchTime.setText("");
            }
        }

        // A row whose entries are all null, or an empty array, counts as having no match time and
        // is hidden.
        if (existMatchTime) {
            showExtraRowSeparator(view);
            matchTimes.setVisibility(View.VISIBLE);
            TextView matchTime = (TextView) view.findViewById(R.id.match_time_label);
            matchTime.setText(Translate.get("TRANS_DETAIL_MATCH_TIME") + ":");
        } else {
            hideExtraRowSeparator(view);
            matchTimes.setVisibility(View.GONE);
        }
    }

    private void showExtraRowSeparator(View view) {
        View extraRowSeparator = view.findViewById(R.id.extra_row_separator);

        if (extraRowSeparator != null) {
            extraRowSeparator.setVisibility(View.VISIBLE);
        }
    }

    private void hideExtraRowSeparator(View view) {
        View extraRowSeparator = view.findViewById(R.id.extra_row_separator);

        if (extraRowSeparator != null) {
            extraRowSeparator.setVisibility(View.GONE);
        }
    }
}
