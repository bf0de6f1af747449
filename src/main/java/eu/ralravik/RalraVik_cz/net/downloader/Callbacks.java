/*
 * A listener for one download, with empty hook methods that subclasses override. The
 * package-private handleOnFinished and handleOnFail set runned, call this object's own hook, then
 * forward the same event to each Callbacks in callbacksByUrl. This lets listeners registered for
 * the same URL be notified through one instance. onStart and onProgressChange are not forwarded
 * this way.
 */
package eu.ralravik.RalraVik_cz.net.downloader;

import android.net.Uri;

import java.util.concurrent.CopyOnWriteArraySet;

public class Callbacks {
    String downloadUrl;
    String fileName;
    String directory;
    /**
     * Iteration works on a snapshot, so listeners added during a notification do not break the
     * loop, and the same listener is stored only once.
     */
    CopyOnWriteArraySet<Callbacks> callbacksByUrl;
    boolean runned = false;
    boolean visibleInDownloadUI;

    public Callbacks() {
        callbacksByUrl = new CopyOnWriteArraySet<>();
    }

    public void setVisibleInDownloadUI(boolean visibleInDownloadUI) {
        this.visibleInDownloadUI = visibleInDownloadUI;
    }

    public String getUrl() {
        return downloadUrl;
    }

    void handleOnFinished(Uri uri) {
        // runned is set before any hook runs, so it is already true while listeners are being
        // notified.
        runned = true;
        onFinished(uri);
        for (Callbacks callbacksRegToUrl : callbacksByUrl) {
            callbacksRegToUrl.onFinished(uri);
        }
    }

    void handleOnFail() {
        runned = true;
        onFail();
        for (Callbacks callbacksRegToUrl : callbacksByUrl) {
            callbacksRegToUrl.onFail();
        }
    }

    public void onStart(DownloadInfo info) {}
    public void onProgressChange(int progress) {}
    public void onFinished(Uri uri) {}
    public void onFail() {}

    /**
     * Carries the download id that is passed to onStart.
     */
    public static class DownloadInfo {
        public final long downloadId;

        public DownloadInfo(long downloadId) {
            this.downloadId = downloadId;
        }
    }

}
