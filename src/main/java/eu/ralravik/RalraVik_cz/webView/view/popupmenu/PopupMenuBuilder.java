/*
 * Collects a popup menu's anchor, activity and items, then build creates the popup through a
 * factory and adds the items. Texts and listeners are kept in two parallel lists. Each item's
 * position doubles as its menu id, so a single click listener can map an id back to the listener
 * added with it.
 */
package eu.ralravik.RalraVik_cz.webView.view.popupmenu;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.mopub.common.VisibleForTesting;

import java.util.ArrayList;
import java.util.List;

public class PopupMenuBuilder {

    private View anchorView;
    private Activity activity;
    private List<String> menuItemTexts = new ArrayList<>();
    private List<PopupMenu.OnMenuItemClickListener> onMenuItemClickListenerList = new ArrayList<>();
    private final PopupMenuFactory popupMenuFactory;

    /**
     * Accepts a factory, so a different PopupMenuFactoryImpl instance can be supplied in place of
     * the default one.
     */
    @VisibleForTesting
    PopupMenuBuilder(PopupMenuFactoryImpl popupMenuFactory) {
        this.popupMenuFactory = popupMenuFactory;
    }

    public PopupMenuBuilder() {
        this(new PopupMenuFactoryImpl());
    }

    public PopupMenuBuilder setAnchor(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    public PopupMenuBuilder setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Position in the lists fixes both display order and id: the first call gets id 0 and the
     * second gets id 1.
     */
    public PopupMenuBuilder addMenuItem(
            String text,
            PopupMenu.OnMenuItemClickListener onMenuItemClickListener
    ) {
        menuItemTexts.add(text);
        onMenuItemClickListenerList.add(onMenuItemClickListener);

        return this;
    }

    /**
     * Activity and anchor should be set before this call. Each call makes a new popup holding
     * every item added so far.
     */
    public PopupMenu build() {
        PopupMenu popupMenu = popupMenuFactory.makePopupMenu(activity, anchorView);

        for (int i = 0; i < menuItemTexts.size(); i++){
            popupMenu.getMenu().add(0, i, i, menuItemTexts.get(i));
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // For example, with "Refresh" and then "Open" added, clicking id 1 runs the second
                // listener, while ids outside the list are reported as unhandled.
                if (menuItem.getItemId() < onMenuItemClickListenerList.size()){
                    onMenuItemClickListenerList.get(menuItem.getItemId())
                            .onMenuItemClick(menuItem);
                    // The delegate's own return value is ignored, and the click counts as handled.
                    return true;
                }
                return false;
            }
        });

        return popupMenu;
    }
}
