package eu.ralravik.RalraVik_cz.view.actionbar;

import eu.ralravik.javalib.mvp.actionbar.view.ActionBarConfig;

/**
 * Before Lollipop (and in the right pane of a two-pane screen) the status bar keeps the system
 * colour, so there is nothing to colour.
 */
class LollipopLowerExcludedStatusBarFiller implements StatusBarFiller {
    @Override
    public void setColor(ActionBarConfig config) {
    }
}
