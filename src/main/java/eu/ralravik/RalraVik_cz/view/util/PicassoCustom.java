package eu.ralravik.RalraVik_cz.view.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.squareup.picasso.ad;
import com.squareup.picasso.af;
import com.squareup.picasso.j;
import com.squareup.picasso.u;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.ConfigChangeListener;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.net.ProtocolUrlProviderProviderImpl;
import eu.ralravik.RalraVik_cz.net.RequestFactoryProviderImpl;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ab;
import okhttp3.d_2;
import okhttp3.w;
import okhttp3.z;

/**
 * Process-wide holder of the image loader. setInstance can replace the shared instance.
 */
public class PicassoCustom {

    public interface PicassoWrapper {
        void load(String path, ad target);

        void load(String path, ImageView target, String tag);

        void load(String path, ImageView target, String tag, af transformation);

        void load(String path, ad target, String tag);

        void load(int imageResourceId, ImageView target);

        Bitmap get(String path, Bitmap placeholder);

        void cancel(ImageView target);
    }

    private static class Holder {
        private static PicassoCustom INSTANCE = new PicassoCustom();
    }

    public static void setInstance(PicassoCustom imageLoader) {
        Holder.INSTANCE = imageLoader;
    }

    public static PicassoCustom getInstance() {
        return Holder.INSTANCE;
    }

    private u picasso;
    private PicassoWrapper wrapper;

    private final static int PICASSO_IMAGE_TTL = 30;

    /**
     * A change to the SSL certificates config rebuilds the loader, so the client is read again
     * from the request factory.
     */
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
     * Synchronized with shutdown, so picasso and wrapper are always replaced together.
     */
    private synchronized void prepareWrapper() {
        picasso = buildPicasso(App.getContext());
        wrapper = new PicassoWrapperImpl(picasso, ProtocolUrlProviderProviderImpl.getInstance());
    }

    static u buildPicasso(Context context) {
        final w client = RequestFactoryProviderImpl.getInstance().getWithCache().getClient();
        return new u.a_2(context)
                .a(getPicassoDownloader(client))
                .a();
    }

    /**
     * Every request is rewritten by getPicassoRequest before it is executed. Errors while closing
     * on shutdown are ignored.
     */
    private static j getPicassoDownloader(final w client) {
        return new j() {
            @Override
            public ab load(z request) throws IOException {
                final z picassoRequest = getPicassoRequest(request);
                return FirebasePerfOkHttpClient.execute(client.a(picassoRequest));
            }

            @Override
            public void shutdown() {
                try {
                    client.i().close();
                } catch (IOException e) {
                    // intentionally left empty
                }
            }
        };
    }

    private static z getPicassoRequest(z oldRequest) {
        return oldRequest.e()
                .a(getPicassoCacheControl())
                .a();
    }

    /**
     * PICASSO_IMAGE_TTL is counted in days, so 30 means thirty days.
     */
    private static d_2 getPicassoCacheControl() {
        return new d_2.a_2().a(PICASSO_IMAGE_TTL, TimeUnit.DAYS).d();
    }

    /**
     * After shutdown has cleared the wrapper, the next call builds a new loader.
     */
    public PicassoWrapper getWrapper() {
        if (wrapper == null) {
            prepareWrapper();
        }
        return wrapper;
    }

    /**
     * Once picasso is null, further calls do nothing until the wrapper is rebuilt.
     */
    public synchronized void shutdown() {
        if (picasso != null) {
            picasso.a();
            picasso = null;
            wrapper = null;
        }
    }
}
