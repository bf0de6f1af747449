/*
 * Debug overlay that shows the app version and a live count of active downloads on top of an
 * activity's content. One shared instance holds the version and a DownloadNotifier. attach
 * replaces any earlier overlay with a new one and points the notifier at the new count view.
 * version must be called before attach, because the text is copied only when the view is inflated.
 */
package eu.ralravik.RalraVik_cz.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import eu.ralravik.RalraVik_cz.R;

public class DebugView {

    private static DebugView instance;

    private final DownloadNotifier downloadNotifier = new DownloadNotifier();

    private String versionId;

    public void attach(Activity activity) {

        // The overlay goes into the activity's content frame, so it draws above the activity's own
        // layout.
        final ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);

        // remove old view if already exists
        final View created = parent.findViewById(R.id.debug_view_wrapper);
        // Keeps at most one overlay in the content frame when attach runs again on the same
        // activity.
        if (created != null) {
            ViewGroup parVg = (ViewGroup) created.getParent();
            parVg.removeView(created);
        }

        final View view = getView(activity, activity.getLayoutInflater(), parent);
        parent.addView(view);
        // Stays above children added earlier.
        parent.bringChildToFront(view);
    }

    private View getView(Context context, LayoutInflater inflater, ViewGroup parent) {
        downloadNotifier.setBackgroundHighlightColor(ContextCompat.getColor(context, R.color.green));
        downloadNotifier.setBackgroundStdColor(ContextCompat.getColor(context, R.color.transparent));
        View ret = inflater.inflate(R.layout.debug_view, parent, false);

        TextView version = (TextView) ret.findViewById(R.id.version);
        version.setText(versionId);

        // The notifier now updates only this latest view, and earlier overlays stop changing.
        downloadNotifier.view = (TextView) ret.findViewById(R.id.download_count);
        return ret;
    }

    /**
     * Shows the request count and highlights its background while any request is active. The
     * highlight lingers 500 ms after the count drops to zero.
     */
    static class DownloadNotifier {
        TextView view;

        int activeDownloads = 0;

        private int backgroundHighlightColor;
        private int backgroundStdColor;


        void setBackgroundHighlightColor(int backgroundHighlightColor) {
            this.backgroundHighlightColor = backgroundHighlightColor;
        }

        void setBackgroundStdColor(int backgroundStdColor) {
            this.backgroundStdColor = backgroundStdColor;
        }

        public void setActiveRequestCount(int requestCount) {
            // The count is stored even when no view is set yet, and it is not shown until a later
            // update with a view.
            this.activeDownloads = requestCount;
            updateView();
        }

        private final Runnable removeHighlightRunnalbe = new Runnable() {
            @Override
            public void run() {
                view.setBackgroundColor(backgroundStdColor);
            }
        };

        void updateView() {
            if (view!=null) {
                // Cancels a pending highlight reset, so a new request within 500 ms of reaching
                // zero keeps the highlight on.
                view.removeCallbacks(removeHighlightRunnalbe);
                // view.post moves the background and text changes onto the view's UI thread.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable reads activeDownloads when it runs, not when it is posted,
                        // so quick successive updates all show the latest count.
                        if(activeDownloads > 0){
                            view.setBackgroundColor(backgroundHighlightColor);
                        }
                        view.setText(""+activeDownloads);
                    }
                });
                // Example: counts 1 then 0. The first update highlights the view and shows 1; the
                // second shows 0, and the background resets 500 ms later.
                if (activeDownloads == 0) {
                    view.postDelayed(removeHighlightRunnalbe, 500);
                }
            }
        }

    }

    /**
     * Created on first use and shared by all callers.
     */
    public static DebugView getInstance() {
        if (instance == null) {
            instance = new DebugView();
        }

        return instance;
    }

    public void setActiveRequestCount(int activeRequestCount) {
        downloadNotifier.setActiveRequestCount(activeRequestCount);
    }

    public DebugView version(String projectVersionName) {

        versionId = projectVersionName;

        return this;
    }
}
