package eu.ralravik.RalraVik_cz.webView.view;

import android.os.Bundle;

/**
 * The browser view of the in-app browser.
 */
public interface WebContentView {

    void update(String url);

    void reloadWebView();

    void onSaveState(Bundle bundle);

    void onRestoreState(Bundle bundle);

    void setListener(WebViewContentListener listener);
}
