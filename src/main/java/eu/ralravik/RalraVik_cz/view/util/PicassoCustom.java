/*
 * Keeps one process-wide Picasso image loader and the wrapper that fronts it, rebuilding both
 * whenever the SSL certificates config value changes. The constructor builds the first pair and
 * registers the config listener, and prepareWrapper shuts down any previous Picasso before
 * building a new one from the app context. Each Picasso downloads through the shared cached
 * OkHttpClient, with every request's cache control rewritten and the call run through the Firebase
 * performance wrapper. prepareWrapper, getWrapper and shutdown are all synchronized on the
 * instance, so a rebuild, a read and a shutdown never interleave.
 */
package eu.ralravik.RalraVik_cz.view.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.ConfigChangeListener;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.net.ProtocolUrlProviderProviderImpl;
import eu.ralravik.RalraVik_cz.net.RequestFactoryProviderImpl;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PicassoCustom {

    public interface PicassoWrapper {
        void load(String path, Target target);

        void load(String path, ImageView target, String tag);

        void load(String path, ImageView target, String tag, Transformation transformation);

        void load(String path, Target target, String tag);

        void load(int imageResourceId, ImageView target);

        Bitmap get(String path, Bitmap placeholder);

        void cancel(ImageView target);
    }

    /**
     * Holder is initialized on first use of getInstance or setInstance, which is when the default
     * PicassoCustom is constructed.
     */
    private static class Holder {
        private static PicassoCustom INSTANCE = new PicassoCustom();
    }

    /**
     * Even when this is the first access, Holder initialization still constructs a default
     * instance (and its Picasso) before it is replaced here.
     */
    public static void setInstance(PicassoCustom imageLoader) {
        Holder.INSTANCE = imageLoader;
    }

    public static PicassoCustom getInstance() {
        return Holder.INSTANCE;
    }

    private Picasso picasso;
    private PicassoWrapper wrapper;

    /**
     * In days; applied as max-age to every image request the downloader sends.
     */
    private final static int PICASSO_IMAGE_TTL = 30;

    private PicassoCustom() {
        prepareWrapper();

        Config.addChangeListener(Keys.SERVER_SSL_CERTIFICATES, new ConfigChangeListener() {
            @Override
            public void onChange(Object oldValue) {
                prepareWrapper();
            }
        });
    }

    /**
     * Any previous Picasso is shut down before the field is replaced, so the old loader does not
     * stay running alongside the new one.
     */
    private synchronized void prepareWrapper() {
        if (picasso != null) {
            picasso.shutdown();
        }
        picasso = buildPicasso(App.getContext());
        wrapper = new PicassoWrapperImpl(picasso, ProtocolUrlProviderProviderImpl.getInstance());
    }

    static Picasso buildPicasso(Context context) {
        final OkHttpClient client = RequestFactoryProviderImpl.getInstance().getWithCache().getClient();
        return new Picasso.Builder(context)
                .downloader(getPicassoDownloader(client))
                .build();
    }

    private static Downloader getPicassoDownloader(final OkHttpClient client) {
        return new Downloader() {
            @Override
            public Response load(Request request) throws IOException {
                final Request picassoRequest = getPicassoRequest(request);
                // Every image request goes through the shared cached client, so images use that
                // client's HTTP cache, and the performance wrapper records each call.
                return FirebasePerfOkHttpClient.execute(client.newCall(picassoRequest));
            }

            @Override
            public void shutdown() {
                // A failure to close the cache is swallowed so shutdown itself never throws.
                try {
                    client.cache().close();
                } catch (IOException e) {
                    // intentionally left empty
                }
            }
        };
    }

    /**
     * URL and headers of Picasso's request are kept and only Cache-Control is replaced; with a TTL
     * of 30 days the header becomes max-age=2592000 (30 × 86400 seconds).
     */
    private static Request getPicassoRequest(Request oldRequest) {
        return oldRequest.newBuilder()
                .cacheControl(getPicassoCacheControl())
                .build();
    }

    private static CacheControl getPicassoCacheControl() {
        return new CacheControl.Builder().maxAge(PICASSO_IMAGE_TTL, TimeUnit.DAYS).build();
    }

    /**
     * After shutdown has cleared the fields, the next call here builds a fresh Picasso and
     * wrapper.
     */
    public synchronized PicassoWrapper getWrapper() {
        if (wrapper == null) {
            prepareWrapper();
        }
        return wrapper;
    }

    /**
     * Both fields are cleared so getWrapper knows to rebuild; a second call does nothing because
     * picasso is already null.
     */
    public synchronized void shutdown() {
        if (picasso != null) {
            picasso.shutdown();
            picasso = null;
            wrapper = null;
        }
    }
}
