package eu.ralravik.RalraVik_cz.view.util.span;

import android.text.TextPaint;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Clickable text in its own colour, without underline, that shows a background while pressed.
 * The text view needs TouchableLinkMovementMethod to report the touches.
 */
public abstract class ClickableSelectingSpan extends TouchableSpan {
    private final int textColor;
    private final int backgroundColorSelected;
    private boolean pressed;

    public ClickableSelectingSpan(int textColor, int backgroundColorSelected) {
        this.textColor = textColor;
        this.backgroundColorSelected = backgroundColorSelected;
    }

    @Override
    public void onTouch(TextView widget, int action) {
        boolean newPressed = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        if (newPressed != pressed) {
            pressed = newPressed;
            // The span's draw state is read on the next draw.
            widget.invalidate();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(textColor);
        ds.setUnderlineText(false);
        ds.bgColor = pressed ? backgroundColorSelected : 0;
    }
}
