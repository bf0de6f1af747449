/*
 * Renders a view into a shareable bitmap with a coloured header band above it. The bitmap is one
 * header height taller than the view; the header is filled with the sport's colour and carries the
 * app icon at its left. The view is then drawn into the area below the header. The context
 * supplies the screen density, the icon and the colour, and the view must already be laid out for
 * its size to count.
 */
package eu.ralravik.RalraVik_cz.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import eu.ralravik.RalraVik_cz.sportList.Sport;

/**
 * Screenshot of a page for sharing: the page's view under a header band in the sport's colour
 * that carries the app's icon.
 */
public class ScreenshotCreator {

    /**
     * Header height in dp, turned into pixels by the screen density; on a density of 2.0 it
     * becomes 96 px.
     */
    private static final int HEADER_HEIGHT_DP = 48;
    /**
     * Gap around the icon in dp. The icon is a square filling the header minus this gap on each
     * side: 96 - 2 * 16 = 64 px on a density of 2.0.
     */
    private static final int LOGO_PADDING_DP = 8;

    private final Context context;
    private final View view;

    public ScreenshotCreator(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    public Bitmap createScreenshotWithLogoHeader(Sport sport) {
        float density = context.getResources().getDisplayMetrics().density;
        int headerHeight = Math.round(HEADER_HEIGHT_DP * density);
        int padding = Math.round(LOGO_PADDING_DP * density);
        // A view that has not been laid out reports 0, and a bitmap needs at least 1 px on each
        // side, so 0 becomes 1.
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());

        Bitmap bitmap = Bitmap.createBitmap(width, headerHeight + height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        canvas.drawColor(getHeaderColor(sport));
        Drawable logo = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
        // The icon sits at (padding, padding) and spans logoSize on each side. With density 2.0 it
        // covers (16, 16) to (80, 80).
        int logoSize = headerHeight - 2 * padding;
        logo.setBounds(padding, padding, padding + logoSize, padding + logoSize);
        logo.draw(canvas);

        canvas.save();
        // Moving the origin down by the header lets the view draw at its own coordinates. The clip
        // keeps it out of the header, and restore undoes both.
        canvas.translate(0, headerHeight);
        canvas.clipRect(0, 0, width, height);
        // Views without a background of their own would otherwise show the header colour.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        canvas.restore();
        return bitmap;
    }

    private int getHeaderColor(Sport sport) {
        // The sport's colour field holds a colour resource id. It is resolved through
        // ContextCompat, and 0 is taken as "no colour", giving black.
        if (sport == null || sport.getActionBarConfig() == null || sport.getActionBarConfig().getColor() == 0) {
            return Color.BLACK;
        }
        return ContextCompat.getColor(context, sport.getActionBarConfig().getColor());
    }
}
