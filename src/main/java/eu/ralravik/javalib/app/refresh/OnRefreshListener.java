package eu.ralravik.javalib.app.refresh;

public interface OnRefreshListener {

    /**
     * Asks the app to reload its data.
     *
     * @param running true when the request came from a running check (a timer), so the app
     *                should refresh only if it is in the foreground; false when it must refresh
     */
    void onRefresh(boolean running);
}
