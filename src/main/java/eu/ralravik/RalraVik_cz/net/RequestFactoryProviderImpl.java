/*
 * Holds one process-wide pair of HTTP request factories that share a trust manager and an SSL
 * socket factory: one plain, and one backed by an on-disk okhttp cache. The constructor builds
 * both, and it registers a listener that rebuilds them whenever the SERVER_SSL_CERTIFICATES config
 * value changes. getWithCache recreates the cache and its factory when the cache is missing or
 * closed.
 */
package eu.ralravik.RalraVik_cz.net;

import android.os.StatFs;
import android.util.Base64;

import com.google.firebase.perf.FirebasePerformance;

import eu.ralravik.RalraVik_cz.ConfigChangeListener;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.net.client.RequestFactoryImpl;
import eu.ralravik.RalraVik_cz.utils.DebugTrustManagerFactory;
import eu.ralravik.RalraVik_cz.utils.FileUtils;
import eu.ralravik.RalraVik_cz.utils.debug.mode.DebugModeHolder;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;
import eu.ralravik.javalib.net.DefaultTrustManagerFactory;
import eu.ralravik.javalib.net.RequestFactoryProvider;
import eu.ralravik.javalib.net.SslSocketFactoryProvider;
import eu.ralravik.javalib.net.SslSocketFactoryProviderImpl;
import eu.ralravik.javalib.net.TrustManagerFactory;
import eu.ralravik.javalib.net.TrustManagerWithCustomCertificatesFactory;
import eu.ralravik.javalib.net.TrustManagerWithFallbackFactory;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;

public final class RequestFactoryProviderImpl implements RequestFactoryProvider {

    private TrustManagerFactory trustManager;
    private SslSocketFactoryProvider sslSocketFactory;
    private RequestFactoryImpl requestFactory;
    private RequestFactoryImpl requestFactoryWithCache;
    private Cache cache;
    private boolean enableFirebasePerformanceMonitoring = false;

    private RequestFactoryProviderImpl() {
        prepareRequestFactories();
        Config.addChangeListener(Keys.SERVER_SSL_CERTIFICATES, new ConfigChangeListener() {
            @Override
            public void onChange(Object object) {
                prepareRequestFactories();
            }
        });
    }

    /**
     * The holder class is initialized on the first call, so the instance and its factories are
     * created lazily and only once, under the JVM's class-initialization locking.
     */
    public static RequestFactoryProviderImpl getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public RequestFactoryImpl get() {
        return requestFactory;
    }

    @Override
    public RequestFactoryImpl getWithCache() {
        // Rebuilds the cache and the cached factory when the cache is null or has been closed; the
        // plain factory is left as it is.
        if (cache == null || cache.isClosed()) {
            makeRequestFactoryWithCache();
        }
        return requestFactoryWithCache;
    }

    private Cache makeCache() {
        final String cacheLocation = FileUtils.getCacheDirectory() + "/" + Config.get(Keys.STORAGE_DIRECTORY_IMAGE) + "p/";
        final File cacheLocationFile = new File(cacheLocation);
        return new Cache(cacheLocationFile, calculateDiskCacheSize(cacheLocationFile));
    }

    /**
     * Sizes the cache at 2% of the whole filesystem holding dir, clamped to 5–50 MiB. For example,
     * 1 GiB total gives about 20.5 MiB, while 32 GiB gives about 655 MiB and is cut to 50 MiB. If
     * StatFs rejects the path, the 5 MiB default is used.
     */
    private static long calculateDiskCacheSize(File dir) {
        long size = 5 * 1024 * 1024;

        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            // Casting to long before multiplying keeps block count times block size from
            // overflowing int on large volumes.
            long available = ((long) statFs.getBlockCount()) * statFs.getBlockSize();
            // Target 2% of the total space.
            size = available / 50;
        } catch (IllegalArgumentException ignored) {
        }
        // Bound inside min/max size for disk cache.
        return Math.max(Math.min(size, 50 * 1024 * 1024), 5 * 1024 * 1024);
    }

    /**
     * Rebuilds the trust manager, the socket factory and both request factories from the current
     * config; it runs from the constructor and from the certificate config listener.
     */
    private void prepareRequestFactories() {
        String cert;
        try {
            cert = new String(Base64.decode(Config.get(Keys.SERVER_SSL_CERTIFICATES), Base64.DEFAULT));
        } catch (final IllegalArgumentException e) {
            cert = "";
            Kocka.getLogger().logToCrashlytics(Level.ERROR, new LogCallback() {
                @Override
                public void onEnabled(LogManager logManager) {
                    logManager.log("Base64 decode error: " + e.getMessage());
                }
            });
        }
        if (DebugModeHolder.getInstance().isBypassCaVerificationEnabled()) {
            this.trustManager = new DebugTrustManagerFactory();
        } else {
            // Outside debug bypass mode, the custom-certificate factory and the default factory
            // are combined through TrustManagerWithFallbackFactory.
            this.trustManager = new TrustManagerWithFallbackFactory(
                new TrustManagerWithCustomCertificatesFactory(cert, new CertificatesInputStreamProviderImpl(), Kocka.getLogger()),
                new DefaultTrustManagerFactory(Kocka.getLogger()),
                Kocka.getLogger()
            );
        }
        this.sslSocketFactory = new SslSocketFactoryProviderImpl(Kocka.getLogger());
        requestFactory = new RequestFactoryImpl(
                trustManager,
                sslSocketFactory,
                Config.getInt(Keys.REQUEST_TIMEOUT_CONNECTION),
                Config.getInt(Keys.REQUEST_TIMEOUT_SOCKET),
                null,
                enableFirebasePerformanceMonitoring ? FirebasePerformance.getInstance() : null);
        // The cached factory is rebuilt too, because it holds the previous trust manager and
        // socket factory.
        makeRequestFactoryWithCache();
    }

    private void makeRequestFactoryWithCache() {
        if (cache != null) {
            try {
                // Close failures are ignored, and a new cache is made regardless.
                cache.close();
            } catch (IOException ignored) {
            }
        }
        cache = makeCache();
        // Unlike the plain factory, this one is never given a performance monitor.
        requestFactoryWithCache = new RequestFactoryImpl(
                trustManager,
                sslSocketFactory,
                Config.getInt(Keys.REQUEST_TIMEOUT_CONNECTION),
                Config.getInt(Keys.REQUEST_TIMEOUT_SOCKET),
                cache,
                null);
    }

    /**
     * The flag is only read in prepareRequestFactories, so it takes effect when the factories are
     * next rebuilt, not on the current plain factory.
     */
    void enableFirebasePerformanceMonitoring(boolean enable) {
        this.enableFirebasePerformanceMonitoring = enable;
    }

    private static class Holder {
        private static final RequestFactoryProviderImpl INSTANCE = new RequestFactoryProviderImpl();
    }
}
