/*
 * Describes one launcher shortcut that opens a main tab: it holds the tab, icon id and label, and
 * writes the tab's position into the launch intent.
 */
package eu.ralravik.RalraVik_cz.utils.shortcuts;

import android.content.Intent;

import eu.ralravik.RalraVik_cz.utils.TabTypes;

public class ShortcutMainTab implements Shortcut {
    private final TabTypes tabMain;
    private final int iconResId;
    private final String text;

    ShortcutMainTab(TabTypes tabMain, int iconResId, String text) {
        this.tabMain = tabMain;
        this.iconResId = iconResId;
        this.text = text;
    }

    @Override
    public String getId() {
        // The id is "idTabMenu" plus the enum constant's name, e.g. "idTabMenuMYGAMES", so each
        // tab maps to one fixed id.
        return "idTabMenu" + tabMain.name();
    }

    @Override
    public int getIconResId() {
        return iconResId;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void addExtrasToIntent(Intent intent) {
        intent.putExtra("ACTIVITY_SETTINGS_EXTRAS_TAB_ID", tabMain.getTabPosition());
    }
}
