/*
 * Text span that draws its text in white on a rounded background, in a chosen color and typeface.
 * getSize measures the text and stores the width that draw later uses for the background, so it
 * must run before draw, as in the framework's usual measure-then-draw order.
 */
package eu.ralravik.RalraVik_cz.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import androidx.core.content.ContextCompat;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.Common;

public class CustomSpanView extends ReplacementSpan {

    /**
     * Serves as both the corner radius and the horizontal padding on each side. It is computed
     * once when the class loads.
     */
    private static int radius = Common.dimensionToPx(3);
    private int resourceBackgroundColor;
    private int widthSpan;
    private Typeface typeface;


    /**
     * Resolves a color resource id, whereas setBackgroundColor expects an already resolved color
     * value. The no-argument constructor leaves the color at 0, which is fully transparent, and
     * the typeface null.
     */
    public CustomSpanView(int resourceBackgroundColor, Typeface tf) {
        setBackgroundColor(ContextCompat.getColor(App.getContext(), resourceBackgroundColor));
        typeface = tf;
    }

    public CustomSpanView() {

    }

    public void setBackgroundColor(int resourceBackgroundColor) {
        this.resourceBackgroundColor = resourceBackgroundColor;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.setTypeface(typeface);

        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        // Example: ascent -20, top -24 and descent 5 give max(4, 5) = 5. The background then runs
        // from y - 24 to y + 5, and the rectangle adds one more pixel at the bottom.
        int maxBaseline = Math.max(metricsInt.ascent - metricsInt.top, metricsInt.descent);
        int supposedTop = metricsInt.ascent + y - maxBaseline + 1;
        int supposedBottom = y + maxBaseline;
        // A negative top is clamped to 0 and the bottom is raised by the same amount. The
        // background keeps its vertical center but gets shorter.
        if (supposedTop < 0) {
            supposedBottom += supposedTop;
            supposedTop = 0;
        }
        RectF rect = new RectF(x, supposedTop, x + widthSpan + 1, supposedBottom+1);

        paint.setColor(resourceBackgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // Text starts after one radius of left padding, on the original baseline.
        canvas.drawText(text, start, end, x+radius, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The font metrics fm are left untouched, so the span does not change the line height.
        paint.setTypeface(typeface);
        widthSpan = measureText(paint, text, start, end);
        return widthSpan;
    }

    private int measureText(final Paint paint, final CharSequence text, final int start, final int end) {
        return (int) paint.measureText(text, start, end) + radius * 2;
    }
}
