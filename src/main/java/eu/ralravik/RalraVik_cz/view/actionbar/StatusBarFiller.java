package eu.ralravik.RalraVik_cz.view.actionbar;

import eu.ralravik.javalib.mvp.actionbar.view.ActionBarConfig;

/**
 * Colours the system status bar to match the action bar.
 */
interface StatusBarFiller {
    void setColor(ActionBarConfig config);
}
