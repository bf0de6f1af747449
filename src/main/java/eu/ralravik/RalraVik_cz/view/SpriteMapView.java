/*
 * Draws one square tile cut from a vertical sprite image that Picasso loads over the network.
 * setBitmap starts a load for an image path and remembers the tile offset. When the load finishes,
 * onBitmapLoaded crops and scales the tile and asks for a redraw, and onDraw stretches the
 * resulting bitmap over the whole view. setBackgroundResource drops the tile so that only the
 * background shows.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.view.util.PicassoCustom;

public class SpriteMapView extends View {

    private Bitmap bitmap;
    private Paint paint;
    private Matrix scaleMatrix;
    private int width;
    private int height;
    /**
     * Vertical pixel offset of the tile's top edge in the sprite image, not a tile index.
     */
    private int position;
    /**
     * Held in a field because Picasso keeps targets only weakly; the field also lets a stale load
     * recognise that it has been replaced.
     */
    private Target picassoTarget;
    private Rect canvasDestinationRect;


    public SpriteMapView(Context context) {
        super(context);
    }

    public SpriteMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpriteMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Cuts a square whose side equals the image width, starting at row position, then scales it to
     * the layout params size. Example: a 64 px wide sprite, position 128 and layout params of 32
     * by 32 give the square from rows 128 to 191, scaled by 0.5 on both axes. Layout width and
     * height are used as pixels, so they must be fixed sizes, and position plus the image width
     * must not exceed the image height.
     */
    private void onBitmapLoaded(Bitmap loadedBitmap) {
        int loadedPosition = position;

        int size = loadedBitmap.getWidth();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        float deviceWidth = layoutParams.width;
        float deviceHeight = layoutParams.height;

        bitmap = loadedBitmap;
        float scaleRatioX = deviceWidth / size;
        float scaleRatioY = deviceHeight / size;

        float spriteCenterX = (float) (deviceWidth / 2f);
        float spriteCenterY = (float) (deviceHeight / 2f);

        if (scaleMatrix == null) {
            scaleMatrix = new Matrix();
        }
        scaleMatrix.setScale(scaleRatioX, scaleRatioY, spriteCenterX, spriteCenterY);
        bitmap = Bitmap.createBitmap(bitmap, 0, loadedPosition, size, size, scaleMatrix, true);
        // postInvalidate allows the redraw to be requested from any thread.
        postInvalidate();
    }

    /**
     * Forces null bitmap.
     */
    @Override
    public void setBackgroundResource(int resourceId) {
        bitmap = null;
        super.setBackgroundResource(resourceId);
    }

    public void setBitmap(String imageUrl, int position) {
        if (position < 0) {
            return;
        }

        this.position = position;

        // Slashes become underscores to form the cache key passed to the Picasso wrapper.
        String key = imageUrl.replaceAll("\\/", "_");

        picassoTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                // A load replaced by a newer setBitmap call is ignored.
                if (this != picassoTarget) {
                    return;
                }
                SpriteMapView.this.onBitmapLoaded(bitmap);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };

        PicassoCustom.getInstance().getWrapper().load(Config.get(Keys.LINK_IMAGE) + "/" + imageUrl, picassoTarget, key);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        width = w;
        height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }

        if (paint == null) {
            paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        }

        if (canvasDestinationRect == null) {
            canvasDestinationRect = new Rect(0, 0, width, height);
        }

        canvasDestinationRect.set(0, 0, width, height);

        canvas.drawBitmap(bitmap, null, canvasDestinationRect, paint);
    }
}
