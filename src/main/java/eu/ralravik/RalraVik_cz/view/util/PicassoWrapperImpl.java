package eu.ralravik.RalraVik_cz.view.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.ad;
import com.squareup.picasso.af;
import com.squareup.picasso.u;

import eu.ralravik.javalib.net.ProtocolUrlProviderProvider;

import java.io.IOException;

/**
 * Every path-based load first passes the path through the protocol URL provider. get is the only
 * method that uses the path exactly as given.
 */
public class PicassoWrapperImpl implements PicassoCustom.PicassoWrapper {
    private final u picasso;
    private final ProtocolUrlProviderProvider protocolUrlProviderProvider;

    PicassoWrapperImpl(u picasso, ProtocolUrlProviderProvider protocolUrlProviderProvider) {
        this.picasso = picasso;
        this.protocolUrlProviderProvider = protocolUrlProviderProvider;
    }

    @Override
    public void load(String path, ad target) {
        picasso.a(protocolUrlProviderProvider.get().getUrlWithProtocol(path, false))
                .a(target);
    }

    @Override
    public void load(String path, ImageView target, String tag) {
        picasso.a(protocolUrlProviderProvider.get().getUrlWithProtocol(path, false))
                .a(tag)
                .a(target);
    }

    @Override
    public void load(String path, ad target, String tag) {
        picasso.a(protocolUrlProviderProvider.get().getUrlWithProtocol(path, false))
                .a(tag)
                .a(target);
    }

    /**
     * Resource id 0 means no image: the view is cleared and nothing is loaded.
     */
    @Override
    public void load(int imageResourceId, ImageView target) {
        if (imageResourceId == 0) {
            target.setImageDrawable(null);
        } else {
            picasso.a(imageResourceId)
                    .a(Integer.toHexString(imageResourceId))
                    .a()
                    .d()
                    .a(target);
        }
    }

    /**
     * Only an IOException returns the placeholder. Any other failure propagates to the caller.
     */
    @Override
    public Bitmap get(String path, Bitmap placeholder) {
        try {
            return picasso.a(path).e();
        } catch (IOException e) {
            return placeholder;
        }
    }

    @Override
    public void load(String path, ImageView target, String tag, af transformation) {
        picasso.a(protocolUrlProviderProvider.get().getUrlWithProtocol(path, false))
                .a(tag)
                .a(transformation)
                .a(target);
    }

    @Override
    public void cancel(ImageView target) {
        picasso.a(target);
    }
}
