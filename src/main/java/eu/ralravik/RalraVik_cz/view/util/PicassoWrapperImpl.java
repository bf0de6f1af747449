/*
 * Implements the image-loading calls on one Picasso instance, turning each path into a full URL
 * through the protocol URL provider before loading. The tagged overloads pass the tag to Picasso
 * as a stable key, which replaces the URL in the memory cache key, so requests sharing a tag share
 * a cached entry. Resource loads and the blocking get call take separate paths, noted below.
 */
package eu.ralravik.RalraVik_cz.view.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;
import com.squareup.picasso.Picasso;

import eu.ralravik.javalib.net.ProtocolUrlProviderProvider;

import java.io.IOException;

public class PicassoWrapperImpl implements PicassoCustom.PicassoWrapper {
    private final Picasso picasso;
    private final ProtocolUrlProviderProvider protocolUrlProviderProvider;

    PicassoWrapperImpl(Picasso picasso, ProtocolUrlProviderProvider protocolUrlProviderProvider) {
        this.picasso = picasso;
        this.protocolUrlProviderProvider = protocolUrlProviderProvider;
    }

    @Override
    public void load(String path, Target target) {
        // The provider is asked on every call rather than once in the constructor, so each load
        // uses whatever URL provider it currently returns.
        picasso.load(protocolUrlProviderProvider.get().getUrlWithProtocol(path, false))
                .into(target);
    }

    @Override
    public void load(String path, ImageView target, String tag) {
        picasso.load(protocolUrlProviderProvider.get().getUrlWithProtocol(path, false))
                .stableKey(tag)
                .into(target);
    }

    @Override
    public void load(String path, Target target, String tag) {
        picasso.load(protocolUrlProviderProvider.get().getUrlWithProtocol(path, false))
                .stableKey(tag)
                .into(target);
    }

    @Override
    public void load(int imageResourceId, ImageView target) {
        // Resource id 0 is never a valid Android resource, so it clears the image instead of
        // loading.
        if (imageResourceId == 0) {
            target.setImageDrawable(null);
        } else {
            // The hex form of the id becomes the cache key, e.g. id 255 gives key "ff"; no
            // placeholder or fade is used.
            picasso.load(imageResourceId)
                    .stableKey(Integer.toHexString(imageResourceId))
                    .noPlaceholder()
                    .noFade()
                    .into(target);
        }
    }

    @Override
    public Bitmap get(String path, Bitmap placeholder) {
        try {
            // Unlike the load methods, the path goes to Picasso unchanged, without the protocol
            // URL step; Picasso's get blocks and throws if called on the main thread, and an
            // IOException returns the placeholder instead.
            return picasso.load(path).get();
        } catch (IOException e) {
            return placeholder;
        }
    }

    @Override
    public void load(String path, ImageView target, String tag, Transformation transformation) {
        picasso.load(protocolUrlProviderProvider.get().getUrlWithProtocol(path, false))
                .stableKey(tag)
                .transform(transformation)
                .into(target);
    }

    @Override
    public void cancel(ImageView target) {
        picasso.cancelRequest(target);
    }
}
