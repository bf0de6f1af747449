/*
 * Maps each action bar configuration to a colour resource id. SEARCH gets gray27, and the login,
 * settings, feedback and my-games configurations get black. Any configuration not listed in the
 * switch gets 0.
 */
package eu.ralravik.RalraVik_cz.view.actionbar;

import eu.ralravik.RalraVik_cz.R;

class ActionBarConfigProvider implements ActionBarActivityConfig.ConfigProvider{

    @Override
    public int getColor(ActionBarActivityConfig actionBarActivityConfig) {
        switch (actionBarActivityConfig) {
            case LOGIN:
                return R.color.black;
            case SETTINGS_SPORT:
                return R.color.black;
            case SETTINGS_REGISTRATION:
                return R.color.black;
            case SETTINGS_PRIVACY:
            // SETTINGS_PRIVACY has no body of its own and falls through to the SETTINGS case.
            case SETTINGS:
                return R.color.black;
            case SETTINGS_USER:
                return R.color.black;
            case FEEDBACK:
                return R.color.black;
            case EVENT_LIST_MYGAMES:
                return R.color.black;
            case SEARCH:
                return R.color.gray27;
        }
        return 0;
    }
}
