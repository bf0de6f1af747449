/*
 * Combines two bitmaps by drawing the second over the first, shifted down and right so the two
 * partly overlap. imageOverlap is the fraction of the first bitmap's width and height that the
 * second covers. The default of 0.5 covers half.
 */
package eu.ralravik.RalraVik_cz.utils.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class BitmapDecoratorMosaic implements BitmapDecorator {

    private final static double IMAGE_OVERLAP_DEFAULT = 0.5;

    private final double imageOverlap;

    public BitmapDecoratorMosaic() {
        this.imageOverlap = IMAGE_OVERLAP_DEFAULT;
    }

    public BitmapDecoratorMosaic(double imageOverlap) {
        this.imageOverlap = imageOverlap;
    }

    @Override
    public Bitmap getBitmap(Bitmap... bs) {
        // Only the first two arguments are read, and fewer than two throws. Example with overlap
        // 0.5, b1 100x80 and b2 60x60: the offset is 50x40, the canvas is 110x100, and b2 is drawn
        // at (50,40). intValue drops any fractions.
        Bitmap b1 = bs[0];
        Bitmap b2 = bs[1];

        final double overlap = 1 - imageOverlap;
        Double widthDiff = b1.getWidth() * overlap;
        Double heightDiff = b1.getHeight() * overlap;
        Double finalWidth = widthDiff + b2.getWidth();
        Double finalHeight = heightDiff + b2.getHeight();

        Bitmap combined = Bitmap.createBitmap(finalWidth.intValue(), finalHeight.intValue(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(combined);
        canvas.drawBitmap(b1, 0f, 0f, null);
        canvas.drawBitmap(b2, widthDiff.intValue(), heightDiff.intValue(), null);

        return combined;
    }


}
