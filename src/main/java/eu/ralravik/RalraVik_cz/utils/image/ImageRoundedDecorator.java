/*
 * Contract for rounding a bitmap's corners, either as a RoundedBitmapDrawable tied to Resources or
 * as a plain Bitmap, plus a key string.
 */
package eu.ralravik.RalraVik_cz.utils.image;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

public interface ImageRoundedDecorator {

    RoundedBitmapDrawable createRoundedBitmapDrawable(Bitmap bitmap, Resources resources);

    Bitmap createRoundedBitmapDrawable(Bitmap bitmap);

    String getKey();

}
