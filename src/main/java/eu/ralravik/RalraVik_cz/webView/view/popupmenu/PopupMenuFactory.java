/*
 * Abstracts popup creation so the builder does not construct PopupMenu directly.
 */
package eu.ralravik.RalraVik_cz.webView.view.popupmenu;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

interface PopupMenuFactory {
    PopupMenu makePopupMenu(Activity activity, View anchorView);
}
