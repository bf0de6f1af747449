package eu.ralravik.RalraVik_cz.view.util.span;

import android.text.style.ClickableSpan;
import android.widget.TextView;

/**
 * Clickable span that also hears the touch actions TouchableLinkMovementMethod passes to it.
 */
public abstract class TouchableSpan extends ClickableSpan {

    public abstract void onTouch(TextView widget, int action);
}
