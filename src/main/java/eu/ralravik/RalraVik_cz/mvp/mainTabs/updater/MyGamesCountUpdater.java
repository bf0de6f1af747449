/*
 * Supplies the games count without any network request. It reads the count from MyGamesInfo,
 * writes it into the given model, and synchronously fires onLoadFinished with that model on start,
 * resume and refresh. Stop, pause and onFeedReady do nothing.
 */
package eu.ralravik.RalraVik_cz.mvp.mainTabs.updater;

import eu.ralravik.RalraVik_cz.net.updater.AbstractUpdater;
import eu.ralravik.javalib.data.context.mainTabs.MainTabsModel;
import eu.ralravik.javalib.data.context.mainTabs.MyGamesInfo;
import eu.ralravik.javalib.net.Response;

public final class MyGamesCountUpdater extends AbstractUpdater<MainTabsModel> {

    private final MyGamesInfo mygamesInfo;
    private final MainTabsModel responseData;

    public MyGamesCountUpdater(MyGamesInfo mygamesInfo, MainTabsModel responseData) {
        super(new DummyFeedDownloader());
        this.mygamesInfo = mygamesInfo;
        this.responseData = responseData;
    }

    @Override
    protected void onFeedReady(Response response) {

    }

    @Override
    protected MainTabsModel getData() {
        // Reading the data also refreshes the count, so callers get the current value even without
        // a callback.
        responseData.setMyGamesCount(mygamesInfo.getCount());
        return responseData;
    }

    @Override
    protected void stopImpl() {

    }

    @Override
    protected void refreshImpl() {
        // Refresh only re-reads the local count and fires onLoadFinished at once.
        responseData.setMyGamesCount(mygamesInfo.getCount());
        runOnFinishedCallbacks(responseData);
    }

    @Override
    protected void resumeImpl() {
        // Resuming re-reads the count, so changes made while paused show up.
        responseData.setMyGamesCount(mygamesInfo.getCount());
        runOnFinishedCallbacks(responseData);
    }

    @Override
    protected void pauseImpl() {

    }

    @Override
    protected void startImpl() {
        // Start behaves the same as refresh and resume.
        responseData.setMyGamesCount(mygamesInfo.getCount());
        runOnFinishedCallbacks(responseData);
    }
}
