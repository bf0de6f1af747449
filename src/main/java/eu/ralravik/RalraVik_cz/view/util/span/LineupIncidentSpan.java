/*
 * Draws an icon span shifted sideways by a set offset, optionally reporting a narrower width, and
 * paints the span's own characters on top of it, either as a white count in a filled circle or as
 * black text centred on the icon. getSize reports the icon's width minus resize, so the line
 * advances less than the icon is wide. draw shifts the canvas by translateX, shrinks the
 * drawable's bounds, draws it, and then draws the label at the same shifted x. Paints and text
 * bounds are created on the first label drawn and kept, so later draws reuse the first label's
 * metrics.
 */
package eu.ralravik.RalraVik_cz.view.util.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import eu.ralravik.RalraVik_cz.R;

public class LineupIncidentSpan extends ImageSpan {
    private int incidentCountBackground;
    private IconSpanFactoryWithTranslateX.TextType textType;
    private boolean isLast;
    private int translateX;
    /**
     * Pixels subtracted from the reported width; only the two-argument translateX sets it, and the
     * one-argument form resets it to 0.
     */
    private int resize;

    public LineupIncidentSpan(Context context, Drawable b, int verticalAlignment, IconSpanFactoryWithTranslateX.TextType textType) {
        super(b, verticalAlignment);
        incidentCountBackground = ContextCompat.getColor(context, R.color.event_detail_statisitics_bar_win);
        this.textType = textType;
    }

    private Rect textLabelBounds;
    private Paint textLabelPaint;
    private Paint incidentCountCirclePaint;

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // Reports the width from the cached original bounds minus resize, e.g. 60 wide with resize
        // 20 reports 40.
        Rect rect = measureSize(paint, fm);
        return rect.right - this.resize;
    }


    private Rect iconBounds;

    /**
     * iconBounds is taken once from the drawable's bounds; draw later overwrites those bounds, so
     * the cache keeps the original full-size rectangle as the fixed reference and stops the shrink
     * from compounding on each draw.
     */
    private Rect measureSize(Paint paint, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (iconBounds == null) {
            iconBounds = d.copyBounds();
        }
        // When metrics are requested, the paint's text metrics are copied in, so the line keeps
        // the text height rather than growing to the icon's height.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;

            fm.top = fmPaint.top;
            fm.bottom = fmPaint.bottom;
        }

        return iconBounds;
    }

    public void translateX(int translateX) {
        this.translateX = translateX;
        this.resize = 0;
    }

    public void translateX(int translateX, int resize) {
        this.isLast = true;
        this.resize = resize;
        this.translateX = translateX;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        canvas.translate(this.translateX + x, 0);

        if (this.iconBounds == null) {
            this.iconBounds = b.copyBounds();
        }

        // Insets the top and right by one sixth of the height: original bounds 0,0,60,60 become
        // 0,10,50,60, so a 50×50 icon is drawn in the lower left.
        b.setBounds(
                0,
                this.iconBounds.bottom / 6,
                this.iconBounds.right - this.iconBounds.bottom / 6,
                this.iconBounds.bottom
        );

        b.draw(canvas);
        canvas.restore();

        final String labelText;
        if (text != null) {
            // The label is the characters the span covers; it is drawn at the same shifted x, with
            // y set to one sixth of the icon height and the line bottom passed as the font height.
            labelText = "" + text.subSequence(start, end);
            drawLabel(canvas, labelText, x + this.translateX, iconBounds.bottom / 6, bottom, paint);
        }
    }

    private void drawLabel(Canvas canvas, String label, float x, int y, int fontHeight, Paint paint) {
        // Blank labels, such as the single space TextViewWithIconImpl inserts for icons without
        // text, draw nothing.
        if (label.trim().isEmpty()) {
            return;
        }
        switch (this.textType) {
            case INCIDENTS_COUNT:
                drawLabelIncidentsCount(canvas, label, x, y, fontHeight, paint);
                break;
            case TEXT_CENTERED:
                drawLabelTextCentered(canvas, label, x, y, fontHeight, paint);
                break;
        }
    }

    private void drawLabelIncidentsCount(Canvas canvas, String label, float x, int y, int fontHeight, Paint paint) {
        // Text size is a third of the font height from the first draw, e.g. 45 gives 15; later
        // heights are ignored because the paint is kept.
        if (this.textLabelPaint == null) {
            this.textLabelPaint = new Paint(paint);
            this.textLabelPaint.setColor(Color.WHITE);
            this.textLabelPaint.setTextSize(((float) fontHeight) / 3f);
            this.textLabelPaint.setAntiAlias(true);
            this.textLabelPaint.setTextAlign(Paint.Align.CENTER);
        }
        if (this.incidentCountCirclePaint == null) {
            this.incidentCountCirclePaint = new Paint();
            this.incidentCountCirclePaint.setColor(this.incidentCountBackground);
            this.incidentCountCirclePaint.setAntiAlias(true);
        }

        // Only the first character of the first label measured is used, and those bounds are
        // reused for every later label.
        if (this.textLabelBounds == null) {
            this.textLabelBounds = new Rect();
            this.textLabelPaint.getTextBounds(label, 0, 1, this.textLabelBounds);
        }

        // Used as the circle's radius, e.g. a font height of 45 gives a radius of 10.
        float yCircleOffset = (float) fontHeight / 4.5f;
        int iconWidth = measureSize(this.textLabelPaint, paint.getFontMetricsInt()).right;
        // Example with icon width 60 and y 10: x moves by 60−(10+10)=40, putting the circle's
        // centre near the top-right corner of the 50-wide drawn icon.
        x = x + iconWidth - (iconWidth / 6 + y);
        canvas.drawCircle(
                x,
                y + this.textLabelBounds.height() / 2,
                yCircleOffset,
                this.incidentCountCirclePaint
        );
        // Centre alignment puts the text horizontally on the circle's centre, with its baseline
        // one character height below y.
        canvas.drawText(
                label,
                x,
                y + this.textLabelBounds.height(),
                this.textLabelPaint
        );
    }

    private void drawLabelTextCentered(Canvas canvas, String label, float x, int y, int fontHeight, Paint paint) {
        if (label.trim().isEmpty()) {
            return;
        }
        if (this.textLabelPaint == null) {
            this.textLabelPaint = new Paint(paint);
            this.textLabelPaint.setColor(Color.BLACK);
            this.textLabelPaint.setTextSize(((float) fontHeight) / 3f);
            this.textLabelPaint.setAntiAlias(true);
            this.textLabelPaint.setTextAlign(Paint.Align.CENTER);
        }

        if (this.textLabelBounds == null) {
            this.textLabelBounds = new Rect();
            this.textLabelPaint.getTextBounds(label, 0, label.length(), this.textLabelBounds);
        }

        // Ascent is negative, so subtracting it lowers the baseline; with a 60×60 icon, y 10 and
        // ascent −12, the text is drawn at x+25 with its baseline at (60+12+10)/2=41.
        int offset = this.textLabelPaint.getFontMetricsInt().ascent;
        canvas.drawText(label,
                x + (iconBounds.width() - y) / 2,
                (iconBounds.height() - offset + y) / 2,
                this.textLabelPaint);
    }

}
