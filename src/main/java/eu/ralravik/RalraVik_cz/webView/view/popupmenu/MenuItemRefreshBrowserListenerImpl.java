/*
 * Menu item listener that reloads the current page in the given web content view and always
 * reports the click as handled.
 */
package eu.ralravik.RalraVik_cz.webView.view.popupmenu;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import eu.ralravik.RalraVik_cz.webView.view.WebContentView;

public class MenuItemRefreshBrowserListenerImpl implements PopupMenu.OnMenuItemClickListener {

    private final WebContentView webContentView;

    MenuItemRefreshBrowserListenerImpl(WebContentView webContentView) {
        this.webContentView = webContentView;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        webContentView.reloadWebView();
        return true;
    }
}
