package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.squareup.picasso.Transformation;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.view.util.PicassoCustom;

/**
 * Image loaded from the image server by name (participant and league logos) or from a full URL.
 * The generic "team" name, or none, shows the local placeholder.
 */
public class ImageLoaderView extends AppCompatImageView {

    public static final String IMAGE_NAME_PLACEHOLDER = "team";

    public ImageLoaderView(Context context) {
        super(context);
    }

    public ImageLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageLoaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageName(String imageName) {
        PicassoCustom.PicassoWrapper wrapper = PicassoCustom.getInstance().getWrapper();
        wrapper.cancel(this);
        // Shown until the image arrives, and for good when there is none.
        setImageResource(R.drawable.image_loader_placeholder);
        if (imageName == null || imageName.isEmpty() || IMAGE_NAME_PLACEHOLDER.equals(imageName)) {
            return;
        }
        wrapper.load(Config.get(Keys.LINK_IMAGE) + "/" + imageName, this, imageName);
    }

    public void loadFromUrl(String url, Transformation transformation) {
        PicassoCustom.PicassoWrapper wrapper = PicassoCustom.getInstance().getWrapper();
        wrapper.cancel(this);
        if (url == null || url.isEmpty()) {
            setImageDrawable(null);
            return;
        }
        wrapper.load(url, this, url, transformation);
    }
}
