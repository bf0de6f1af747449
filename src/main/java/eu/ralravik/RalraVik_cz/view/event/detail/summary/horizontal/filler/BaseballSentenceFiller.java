/*
 * Shows or hides the baseball extra text row of a summary view. When the event's summary model
 * carries a text info row, the text goes into the row's TextView and both the row and the extra
 * row separator become visible. Otherwise both are set to GONE.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary.horizontal.filler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class BaseballSentenceFiller implements ViewHolderFiller<View, EventModel> {

    @Override
    public void fillHolder(Context context, View view, EventModel eventModel) {
        TextView sentence = (TextView) view.findViewById(R.id.extra_row_baseball);
        // Layouts without the baseball row are left untouched, separator included.
        if (sentence == null) {
            return;
        }
        String actionText = eventModel.getSummaryModel().textInfoRow;
        if (actionText == null) {
            // Visibility is set on the TextView's parent, so the whole containing row collapses,
            // not only the text.
            hideExtraRowSeparator(view);
            ((View) sentence.getParent()).setVisibility(View.GONE);
        } else {
            sentence.setText(actionText);
            showExtraRowSeparator(view);
            ((View) sentence.getParent()).setVisibility(View.VISIBLE);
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
