package eu.ralravik.RalraVik_cz.webView.view;

import android.view.View;

/**
 * What the buttons of the in-app browser's bar do.
 */
public interface ActionBarListener {

    void onShareClicked(String url, String title);

    void onCloseClicked();

    void onMenuClicked(View anchor, String url);
}
