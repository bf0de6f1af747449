package eu.ralravik.RalraVik_cz.view.actionbar;

import eu.ralravik.javalib.mvp.actionbar.view.ActionBarConfig;

/**
 * Action bar colouring of the screens that are not tied to a sport.
 */
public enum ActionBarActivityConfig implements ActionBarConfig {
    LOGIN,
    SETTINGS,
    SETTINGS_SPORT,
    SETTINGS_REGISTRATION,
    SETTINGS_PRIVACY,
    SETTINGS_USER,
    FEEDBACK,
    EVENT_LIST_MYGAMES,
    SEARCH;

    interface ConfigProvider {
        /**
         * Colour resource id of the config.
         */
        int getColor(ActionBarActivityConfig actionBarActivityConfig);
    }

    private static final ConfigProvider CONFIG_PROVIDER = new ActionBarConfigProvider();

    @Override
    public int getColor() {
        return CONFIG_PROVIDER.getColor(this);
    }
}
