/*
 * Passes touch events to the TouchableSpan under the finger so a span can react to press, move and
 * release, and then lets LinkMovementMethod handle the event as usual. The span hit on ACTION_DOWN
 * is remembered, and later events reach it only while the finger stays on it. Moving off it sends
 * it ACTION_CANCEL and drops it, so it gets no further events until a new press.
 */
package eu.ralravik.RalraVik_cz.view.util.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class TouchableLinkMovementMethod extends LinkMovementMethod {
    private TouchableSpan touchableSpan;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        TouchableSpan closestSpan = getTouchedSpan(widget, buffer, event);

        if (action == MotionEvent.ACTION_DOWN) {
            if (closestSpan != null) {
                touchableSpan = closestSpan;
                touchableSpan.onTouch(widget, action);

            } else {
                touchableSpan = null;
            }
        } else if (touchableSpan != null) {
            if (touchableSpan == closestSpan) {
                touchableSpan.onTouch(widget, action);
            } else {
                touchableSpan.onTouch(widget, MotionEvent.ACTION_CANCEL);
                touchableSpan = null;
            }
        }
        Selection.removeSelection(buffer);
        return super.onTouchEvent(widget, buffer, event);
    }

    private TouchableSpan getTouchedSpan(TextView widget, Spannable buffer, MotionEvent event) {
        // Converts view coordinates to layout coordinates by removing padding and adding scroll,
        // e.g. x 50 with left padding 16 and scrollX 0 gives 34.
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        final TouchableSpan[] touchableSpans = buffer.getSpans(off, off, TouchableSpan.class);
        // Only the first span returned is tested; the end comparison is inclusive, so the offset
        // just past a span still counts as inside it.
        return touchableSpans.length > 0 && isPositionWithinSpan(off, buffer, touchableSpans[0]) ? touchableSpans[0] : null;
    }

    private boolean isPositionWithinSpan(int off, Spannable buffer, Object span) {
        return (off >= buffer.getSpanStart(span) && off <= buffer.getSpanEnd(span));
    }
}
