/*
 * Paints the action bar background from a config's colour resource.
 */
package eu.ralravik.RalraVik_cz.view.actionbar;

import eu.ralravik.javalib.mvp.actionbar.view.ActionBarConfig;

interface BackgroundFiller {
    void setBackground(ActionBarConfig config);
}
