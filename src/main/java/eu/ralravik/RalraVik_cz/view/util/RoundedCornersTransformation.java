package eu.ralravik.RalraVik_cz.view.util;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

import eu.ralravik.RalraVik_cz.utils.image.ImageRoundedDecorator;

/**
 * Picasso transformation that rounds the corners of the loaded bitmap with the given decorator.
 */
public class RoundedCornersTransformation implements Transformation {
    private final ImageRoundedDecorator decorator;

    public RoundedCornersTransformation(ImageRoundedDecorator decorator) {
        this.decorator = decorator;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap rounded = decorator.createRoundedBitmapDrawable(source);
        // Picasso requires the source to be recycled when a new bitmap is returned.
        if (rounded != source) {
            source.recycle();
        }
        return rounded;
    }

    @Override
    public String key() {
        return "roundedCorners-" + decorator.getKey();
    }
}
