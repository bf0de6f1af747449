/*
 * Combines two child updaters, one for the teams count and one for the games count, into a single
 * updater over one MainTabsModel. Lifecycle moves (start, pause, resume, stop, refresh) are
 * forwarded to both children. Callbacks from either child are relayed unchanged to this updater's
 * own callbacks. Its own downloader is a DummyFeedDownloader and onFeedReady ignores the response,
 * so all data comes from the children. getData returns the model passed to the constructor.
 */
package eu.ralravik.RalraVik_cz.mvp.mainTabs.updater;

import eu.ralravik.RalraVik_cz.net.updater.AbstractUpdater;
import eu.ralravik.javalib.data.context.mainTabs.MainTabsModel;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.Updater;

public final class MainTabsUpdater extends AbstractUpdater<MainTabsModel> {

    private final Updater<MainTabsModel> myTeamsCountUpdater;
    private final Updater<MainTabsModel> myGamesCountUpdater;
    private final MainTabsModel mainTabsModel;

    public MainTabsUpdater(MainTabsModel mainTabsModel, Updater<MainTabsModel> myTeamsCountUpdater, Updater<MainTabsModel> myGamesCountUpdater) {
        super(new DummyFeedDownloader());

        this.mainTabsModel = mainTabsModel;

        this.myTeamsCountUpdater = myTeamsCountUpdater;
        this.myGamesCountUpdater = myGamesCountUpdater;

        // Relays are attached in the constructor, so they are in place before start or refresh
        // reach the children.
        this.myTeamsCountUpdater.addCallbacks(makeMyTeamsCallbacks());
        this.myGamesCountUpdater.addCallbacks(makeMyGamesCallbacks());

    }

    @Override
    protected void refreshImpl() {
        // Refresh goes to teams first. Start, stop, pause and resume go to games first.
        myTeamsCountUpdater.refresh();
        myGamesCountUpdater.refresh();
    }

    @Override
    protected void onFeedReady(Response response) {

    }

    @Override
    protected MainTabsModel getData() {
        // Returns the model given to the constructor, not a child's data.
        return mainTabsModel;
    }

    @Override
    protected void stopImpl() {
        myGamesCountUpdater.moveToStopped();
        myTeamsCountUpdater.moveToStopped();
    }

    @Override
    protected void resumeImpl() {
        myGamesCountUpdater.moveToResumed();
        myTeamsCountUpdater.moveToResumed();
    }

    @Override
    protected void pauseImpl() {
        myGamesCountUpdater.moveToPaused();
        myTeamsCountUpdater.moveToPaused();
    }

    @Override
    protected void startImpl() {
        myGamesCountUpdater.start();
        myTeamsCountUpdater.start();
    }

    /**
     * Both relay factories are identical. Example: one refresh makes each child finish, so this
     * updater's listeners get onLoadFinished twice, each time with the data from the child that
     * finished.
     */
    private Callbacks<MainTabsModel> makeMyGamesCallbacks() {
        return new Callbacks<MainTabsModel>() {
            @Override
            public void onLoadFinished(MainTabsModel data) {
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
        };
    }

    /**
     * A separate instance is made for each child, so each child holds its own relay object.
     */
    private  Callbacks<MainTabsModel> makeMyTeamsCallbacks() {
        return new Callbacks<MainTabsModel>() {
            @Override
            public void onLoadFinished(MainTabsModel data) {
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
        };
    }
}
