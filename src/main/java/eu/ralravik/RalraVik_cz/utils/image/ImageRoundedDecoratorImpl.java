/*
 * Rounds a bitmap's corners by painting it through a BitmapShader into a rounded rectangle on a
 * new bitmap of the same size and config. The radius is cornerRadius times the shorter side, so
 * cornerRadius is a fraction, not pixels. Both public methods share drawRoundedRectangle. The
 * drawable variant also sets the same radius on the RoundedBitmapDrawable, which applies rounding
 * again when it is drawn.
 */
package eu.ralravik.RalraVik_cz.utils.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

final class ImageRoundedDecoratorImpl implements ImageRoundedDecorator {

    /**
     * This is a fraction of the shorter side. For example, 0.1 on a 200x100 bitmap gives a 10 px
     * radius, and 0.5 makes the short ends fully round.
     */
    private final float cornerRadius;


    ImageRoundedDecoratorImpl(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public RoundedBitmapDrawable createRoundedBitmapDrawable(Bitmap bitmap, Resources resources) {
        BitmapHolder bitmapHolder = drawRoundedRectangle(bitmap);

        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, bitmapHolder.getBitmap());
        // This radius equals the one already painted into the bitmap, so the drawable's rounding
        // matches the corners drawn earlier.
        roundedBitmapDrawable.setCornerRadius(bitmapHolder.getCornerRadius());
        return roundedBitmapDrawable;
    }

    @Override
    public Bitmap createRoundedBitmapDrawable(Bitmap bitmap) {
        // Only the bitmap is returned; the radius computed with it is discarded.
        return drawRoundedRectangle(bitmap).getBitmap();
    }

    @Override
    public String getKey() {
        // Every instance returns the same constant, whatever its cornerRadius.
        return "Key";
    }

    private BitmapHolder drawRoundedRectangle(Bitmap bitmap) {
        BitmapHolder bitmapHolder = new BitmapHolder();
        // bitmap width and height
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // round rectangle dst shape
        BitmapShader shader = new BitmapShader(bitmap,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP
        );

        // paint objects to draw final bitmap
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // With the shader set, drawRoundRect fills with the source pixels. CLAMP only affects
        // areas outside the bitmap, and this rect never reaches them because it matches the bitmap
        // size.
        paint.setShader(shader);

        // draw target rectangle
        RectF rect = new RectF(0, 0, width, height);

        // radius relative to the shorter side of the bitmap
        bitmapHolder.setCornerRadius(cornerRadius * Math.min(width, height));
        // rounded bitmap
        Bitmap roundedBitmap = Bitmap.createBitmap(width, height, bitmap.getConfig());

        // Create canvas to draw
        Canvas canvas = new Canvas(roundedBitmap);
        //Draw round rectangle
        canvas.drawRoundRect(rect, bitmapHolder.getCornerRadius(), bitmapHolder.getCornerRadius(), paint);
        bitmapHolder.setBitmap(roundedBitmap);

        return bitmapHolder;
    }

    /**
     * Pairs the drawn bitmap with the radius used, so the drawable variant can reuse that radius
     * without computing it again.
     */
    private class BitmapHolder {
        private Bitmap bitmap;
        private float cornerRadius;

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        float getCornerRadius() {
            return cornerRadius;
        }

        void setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
        }
    }

}
