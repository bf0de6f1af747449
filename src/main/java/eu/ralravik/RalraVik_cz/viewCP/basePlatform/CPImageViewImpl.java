package eu.ralravik.RalraVik_cz.viewCP.basePlatform;

import android.view.View;
import android.widget.ImageView;

import eu.ralravik.RalraVik_cz.utils.sharedResources.IconResourceResolver;
import eu.ralravik.sharedlib.viewCP.basePlatform.CPImageView;

/**
 * An Android image view for shared code: shared icon ids become the app's drawables.
 */
public class CPImageViewImpl implements CPImageView<ImageView> {

    private final ImageView imageView;
    private final IconResourceResolver iconResourceResolver;

    public CPImageViewImpl(ImageView imageView, IconResourceResolver iconResourceResolver) {
        this.imageView = imageView;
        this.iconResourceResolver = iconResourceResolver;
    }

    @Override
    public ImageView getView() {
        return imageView;
    }

    /**
     * An icon the app has no image for clears the view.
     */
    @Override
    public void setImage(int iconId) {
        if (imageView == null) {
            return;
        }
        int resId = iconResourceResolver.resolve(iconId);
        if (resId != 0) {
            imageView.setImageResource(resId);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (imageView != null) {
            imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
