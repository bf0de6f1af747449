/*
 * Supplies the teams count through a RequestUpdater that downloads it. It relays the request's
 * callbacks and records the config version at the last successful load. Resume downloads again
 * only when that version has changed, while refresh always downloads. When the config has no feeds
 * to load, no request is made and a count of 0 is delivered into the request updater's data.
 */
package eu.ralravik.RalraVik_cz.mvp.mainTabs.updater;

import eu.ralravik.RalraVik_cz.net.updater.AbstractUpdater;
import eu.ralravik.RalraVik_cz.net.updater.request.RequestUpdater;
import eu.ralravik.javalib.data.context.mainTabs.MainTabsModel;
import eu.ralravik.javalib.data.context.mainTabs.MyTeamsConfig;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.updater.Callbacks;

public final class MyTeamsCountUpdater extends AbstractUpdater<MainTabsModel> {

    private final MyTeamsConfig myTeamsConfig;
    private final RequestUpdater<MainTabsModel> requestUpdater;
    /**
     * The -1 start value differs from a real version, so the first resume after a successful start
     * downloads again.
     */
    private int mtVer = -1;

    public MyTeamsCountUpdater(RequestUpdater<MainTabsModel> requestUpdater, final MyTeamsConfig myTeamsConfig) {
        this.requestUpdater = requestUpdater;
        // The relay reads the captured constructor parameter, so it works even though the
        // myTeamsConfig field is assigned after this call.
        requestUpdater.addCallbacks(new Callbacks<MainTabsModel>() {
            @Override
            public void onLoadFinished(MainTabsModel data) {
                // The version is recorded only after a successful load. After a network error
                // mtVer keeps its old value, so the next resume retries.
                mtVer = myTeamsConfig.getVersion();
                runOnFinishedCallbacks(data);
            }

            @Override
            public void onRestart() {
                runOnRestartCallbacks();
            }

            @Override
            public void onNetworkError(boolean timeout) {
                runOnNetworkErrorCallbacks(timeout);
            }

            @Override
            public void onRefresh() {
                runOnRefreshCallbacks();
            }
        });
        this.myTeamsConfig = myTeamsConfig;
    }

    @Override
    protected void onFeedReady(Response response) {

    }

    @Override
    protected MainTabsModel getData() {
        // Returns the model held by the request updater's implementation, which may be null.
        return requestUpdater.updaterImplementation().getData();
    }

    @Override
    protected void stopImpl() {
        requestUpdater.moveToStopped();
    }

    @Override
    protected void resumeImpl() {
        if (myTeamsConfig.hasFeedsToLoad()) {
            // False means the request updater could not be resumed, so it is started instead.
            // Example: last load at version 3 and config now 4 means a refresh; config still 3
            // means nothing is downloaded.
            if (requestUpdater.moveToResumed()) {
                // download if version changed
                if (mtVer != myTeamsConfig.getVersion()) {
                    requestUpdater.refresh();
                }
            } else {
                requestUpdater.moveToStarted();
            }
        } else {
            deliveryEmptyMyTeamsCount();
        }
    }

    @Override
    protected void pauseImpl() {
        requestUpdater.moveToPaused();
    }

    @Override
    protected void startImpl() {
        // Start follows exactly the resume path, including the empty-feeds case.
        resumeImpl();
    }

    @Override
    protected void refreshImpl() {
        if (myTeamsConfig.hasFeedsToLoad()) {
            // An explicit refresh always downloads, whatever the version. A request updater that
            // never ran (no teams until now) cannot be resumed; it is started, which downloads.
            if (requestUpdater.moveToResumed()) {
                requestUpdater.refresh();
            } else {
                requestUpdater.moveToStarted();
            }
        } else {
            deliveryEmptyMyTeamsCount();
        }
    }

    private void deliveryEmptyMyTeamsCount() {
        MainTabsModel data = getData();
        // With no data object yet, nothing is delivered.
        if (data == null) {
            return;
        }
        // Writes 0 into the shared model before notifying, so listeners see no teams.
        data.setMyTeamsCount(0);
        runOnFinishedCallbacks(data);
    }
}
