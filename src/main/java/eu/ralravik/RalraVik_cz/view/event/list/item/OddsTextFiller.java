/*
 * Writes the participant's O_1 odd into a row's odds text, or a dash when there is no model, type
 * or value.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.event.Odds.Outcome;
import eu.ralravik.javalib.data.event.Odds.OddsModel;
import eu.ralravik.javalib.data.event.Odds.Type;

/**
 * The odd of a no-duel row: the participant's "to win" odd, coloured by its last change and struck
 * through while it cannot be bet on; "-" without odds.
 */
public class OddsTextFiller implements ViewHolderFiller<TextView, OddsModel> {

    @Override
    public void fillHolder(Context context, TextView view, OddsModel model) {
        if (view == null) {
            return;
        }
        Type type = model == null ? null : model.getType();
        String value = type == null ? null : model.getValue(Outcome.O_1);
        if (value == null || value.isEmpty()) {
            view.setText("-");
            // Strike-through and colour are reset because the view may be reused from a row whose
            // odd was unavailable or had changed.
            view.setPaintFlags(view.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            view.setTextColor(ContextCompat.getColor(context, R.color.fcl_black_like));
            return;
        }
        view.setText(value);
        boolean available = model.isAvailable(Outcome.O_1);
        // Only the strike-through bit is toggled; other paint flags keep their state.
        view.setPaintFlags(available ? view.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG : view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        int change = model.getChange(Outcome.O_1);
        // Example: a change of 5 gives green, -3 red, 0 the default colour.
        int color = change > 0 ? R.color.green : change < 0 ? R.color.red_text_labels : R.color.fcl_black_like;
        view.setTextColor(ContextCompat.getColor(context, color));
    }
}
