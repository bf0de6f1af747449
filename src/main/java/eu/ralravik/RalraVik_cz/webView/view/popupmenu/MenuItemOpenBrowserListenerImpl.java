/*
 * Menu item listener that opens the stored address in another app through a view intent, reporting
 * through its return value whether the click was handled.
 */
package eu.ralravik.RalraVik_cz.webView.view.popupmenu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import androidx.appcompat.widget.PopupMenu;

import eu.ralravik.RalraVik_cz.utils.intent.IntentValidations;

/**
 * Opens the page in the device's browser.
 */
class MenuItemOpenBrowserListenerImpl implements PopupMenu.OnMenuItemClickListener {

    private final Activity activity;
    private final String url;

    MenuItemOpenBrowserListenerImpl(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // A null address is reported as not handled instead of being parsed.
        if (url == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The intent is started only when IntentValidations.hasCallableActivities accepts it;
        // otherwise the click reports false.
        if (!IntentValidations.hasCallableActivities(activity, intent)) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }
}
