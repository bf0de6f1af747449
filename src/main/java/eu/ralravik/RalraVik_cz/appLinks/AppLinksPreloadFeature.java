package eu.ralravik.RalraVik_cz.appLinks;

import eu.ralravik.javalib.entryPoint.Feature;
import eu.ralravik.javalib.entryPoint.Listener;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.Updater;

/**
 * Splash feature of an app link: loads what the link points to (sport, event, tournament) before
 * the splash ends, so AppLinksHandler can open the page. A link of an unknown type is ready at
 * once, with an invalid model that opens nothing.
 */
public final class AppLinksPreloadFeature implements Feature {

    private static final int PRIORITY = 200;

    private final AppLinkIntentParser.AppLinkConfig config;
    private final Updater<AppLinksModel> updater;
    private Listener listener;
    private AppLinksModel data;
    private boolean loading;

    private final Callbacks<AppLinksModel> callbacks = new Callbacks<AppLinksModel>() {
        @Override
        public void onLoadFinished(AppLinksModel model) {
            data = model;
            stopLoading();
            listener.onReady();
        }

        @Override
        public void onRestart() {
        }

        @Override
        public void onRefresh() {
        }

        @Override
        public void onNetworkError(boolean isErrorInForeground) {
            listener.onError(isErrorInForeground);
        }
    };

    public AppLinksPreloadFeature(AppLinkIntentParser.AppLinkConfig config, Updater<AppLinksModel> updater) {
        this.config = config;
        this.updater = updater;
    }

    @Override
    public void load(Listener listener) {
        this.listener = listener;
        if (config.getType() == AppLinksEntityType.UNKNOWN) {
            data = new AppLinksModel(false, -1, config.getId(), config.getType(), "", "", "");
            listener.onReady();
            return;
        }
        loading = true;
        updater.addCallbacks(callbacks);
        updater.start();
    }

    @Override
    public void onStop() {
        stopLoading();
    }

    private void stopLoading() {
        if (loading) {
            loading = false;
            updater.removeCallbacks(callbacks);
            updater.moveToStopped();
        }
    }

    @Override
    public int getPriority() {
        return PRIORITY;
    }

    @Override
    public String getTag() {
        return "APP_LINK";
    }

    /**
     * What the link points to, or null while it is not loaded.
     */
    public AppLinksModel getData() {
        return data;
    }
}
