/*
 * Carries out the in-app browser bar's buttons on the given activity: share starts a chooser for a
 * plain-text send intent, close finishes the activity, and the menu button builds a popup with two
 * items whose click listeners come from the popup menu factory.
 */
package eu.ralravik.RalraVik_cz.webView.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.webView.view.popupmenu.PopupMenuBuilderFactory;

/**
 * Share sends the page's address to another app, close leaves the browser, the menu offers to
 * reload the page or to open it in the device's browser.
 */
class ActionBarListenerImpl implements ActionBarListener {

    private final Activity activity;
    private final WebContentView webContentView;
    private final PopupMenuBuilderFactory popupMenuBuilderFactory;

    ActionBarListenerImpl(Activity activity, WebContentView webContentView, PopupMenuBuilderFactory popupMenuBuilderFactory) {
        this.activity = activity;
        this.webContentView = webContentView;
        this.popupMenuBuilderFactory = popupMenuBuilderFactory;
    }

    @Override
    public void onShareClicked(String url, String title) {
        // Without an address there is nothing to share, so the click does nothing.
        if (url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (title != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        // The address is the shared text; the title, when known, goes in as the subject.
        intent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(intent, Translate.get("TRANS_PORTABLE_SHARE_LABEL")));
    }

    @Override
    public void onCloseClicked() {
        activity.finish();
    }

    @Override
    public void onMenuClicked(View anchor, String url) {
        // A new builder and popup are made on each press, anchored to the pressed button, so the
        // open-in-browser item uses the address passed for this press.
        popupMenuBuilderFactory.make()
                .setActivity(activity)
                .setAnchor(anchor)
                .addMenuItem(Translate.get("TRANS_PORTABLE_WEB_VIEW_REFRESH"),
                        popupMenuBuilderFactory.makeMenuItemRefreshBrowserListener(webContentView))
                .addMenuItem(Translate.get("TRANS_PORTABLE_WEB_VIEW_OPEN_IN_BROWSER"),
                        popupMenuBuilderFactory.makeMenuItemOpenBrowserListener(activity, url))
                .build()
                .show();
    }
}
