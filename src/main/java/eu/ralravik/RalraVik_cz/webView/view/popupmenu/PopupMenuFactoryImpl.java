/*
 * Default popup factory, which makes a PopupMenu for the activity anchored to the given view.
 */
package eu.ralravik.RalraVik_cz.webView.view.popupmenu;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

public class PopupMenuFactoryImpl implements PopupMenuFactory {

    @Override
    public PopupMenu makePopupMenu(Activity activity, View anchorView) {
        return new PopupMenu(activity, anchorView);
    }

}
