/*
 * Wraps one WebView behind the WebContentView interface. State save and restore, reload and URL
 * loading pass straight to the WebView. configureWebView sets rendering and zoom options and
 * installs clients that forward page start, page finish, progress and title events to an optional
 * listener. That method is not on the interface, so the creator must call it on this class before
 * pages load for events to reach the listener.
 */
package eu.ralravik.RalraVik_cz.webView.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebContentViewImpl implements WebContentView {

    private final WebView webView;
    /**
     * May stay null or be replaced at any time; each callback reads it when the event fires and
     * does nothing while it is null.
     */
    private WebViewContentListener listener;

    WebContentViewImpl(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onSaveState(Bundle bundle) {
        webView.saveState(bundle);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        webView.restoreState(bundle);
    }

    @Override
    public void reloadWebView() {
        webView.reload();
    }

    @SuppressLint("SetJavaScriptEnabled")
    void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        // Together with the wide viewport, this lays the page out at its declared width and zooms
        // out so the whole width fits on screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);

        // Pinch zoom is on, but the on-screen zoom buttons are hidden.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // With a client set, links followed in the page load inside this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if(listener == null) {
                    return;
                }
                listener.onLoadPageStart(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(listener == null) {
                    return;
                }
                listener.onLoadPageFinish(url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 as the page loads.
                super.onProgressChanged(view, newProgress);
                if(listener == null) {
                    return;
                }
                listener.onProgressChange(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if(listener == null) {
                    return;
                }
                listener.onTitleChanged(title);
            }
        });
    }

    @Override
    public void update(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void setListener(WebViewContentListener listener) {
        this.listener = listener;
    }
}
