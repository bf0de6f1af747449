package eu.ralravik.javalib.net.updater;

public interface Callbacks<T> {

    void onLoadFinished(T data);

    /**
     * The data was thrown away and is being loaded from the start.
     */
    void onRestart();

    /**
     * Newer data is being loaded.
     */
    void onRefresh();

    void onNetworkError(boolean isErrorInForeground);
}
