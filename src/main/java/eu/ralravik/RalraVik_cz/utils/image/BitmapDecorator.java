package eu.ralravik.RalraVik_cz.utils.image;

import android.graphics.Bitmap;

/**
 * Makes one bitmap out of the given ones.
 */
public interface BitmapDecorator {
    Bitmap getBitmap(Bitmap... bitmaps);
}
