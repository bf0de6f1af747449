/*
 * Creates popup menu builders and the item listeners used with them, so callers need not construct
 * these classes themselves. Each method returns a new object on every call.
 */
package eu.ralravik.RalraVik_cz.webView.view.popupmenu;

import android.app.Activity;

import androidx.appcompat.widget.PopupMenu;

import eu.ralravik.RalraVik_cz.webView.view.WebContentView;

public class PopupMenuBuilderFactory {

    public PopupMenuBuilder make() {
        return new PopupMenuBuilder();
    }

    public PopupMenu.OnMenuItemClickListener makeMenuItemOpenBrowserListener(Activity activity, String url) {
        return new MenuItemOpenBrowserListenerImpl(activity, url);
    }

    public PopupMenu.OnMenuItemClickListener makeMenuItemRefreshBrowserListener(WebContentView webContentView) {
        return new MenuItemRefreshBrowserListenerImpl(webContentView);
    }

}
