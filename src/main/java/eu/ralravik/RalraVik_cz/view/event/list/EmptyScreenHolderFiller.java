/*
 * Copies an EmptyScreenModel into an EmptyScreenHolder: the image is hidden or set and the message
 * is set. Each day button is either shown with a click that reports the neighbouring day, or
 * hidden when no listener is given.
 */
package eu.ralravik.RalraVik_cz.view.event.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class EmptyScreenHolderFiller implements ViewHolderFiller<EmptyScreenHolder, EmptyScreenModel> {

    @Override
    public void fillHolder(Context context, EmptyScreenHolder holder, EmptyScreenModel model) {
        // Resource id 0 means no image, so the view is removed from layout rather than left
        // showing a previous drawable.
        if (model.getImageResource() == 0) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageResource(model.getImageResource());
        }
        holder.message.setText(model.getMessage());

        EmptyScreenManager.OnDayChangeListener listener = model.getOnDayChangeListener();
        // With day 0 (today) the previous button reports -1 and the next button +1.
        fillDayButton(holder.previousDay, model.getPreviousDayLabel(), listener, model.getDay() - 1);
        fillDayButton(holder.nextDay, model.getNextDayLabel(), listener, model.getDay() + 1);
    }

    private void fillDayButton(TextView button, String label, final EmptyScreenManager.OnDayChangeListener listener, final int day) {
        if (button == null) {
            return;
        }
        if (listener == null) {
            button.setVisibility(View.GONE);
            // Clearing the click listener keeps a reused view from calling an old listener.
            button.setOnClickListener(null);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDayChange(day);
            }
        });
    }
}
