/*
 * Shows an info sentence in a text view, or hides the view when there is nothing to show.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class InfoSentenceFiller implements ViewHolderFiller<TextView, InfoSentenceModel> {
    @Override
    public void fillHolder(final Context context, TextView textView, InfoSentenceModel model) {
        if(textView == null) {
            return;
        }
        if ( model == null ) {
            textView.setVisibility(View.GONE);
            return;
        }
        // getText is read once, since a model may build the string on each call. Null or empty
        // text hides the view rather than showing an empty strip.
        final String text = model.getText();
        if ( text == null || text.equals("") ) {
            textView.setVisibility(View.GONE);
            return;
        }

        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
        // getTextColor gives a colour resource id, which is resolved to a colour through the
        // context.
        textView.setTextColor(ContextCompat.getColor(context, model.getTextColor()));
        textView.setBackgroundResource(model.getBackgroundResource());
    }
}
