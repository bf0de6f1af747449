/*
 * Keeps the action bar buttons in step with the chosen main tab. The tab type and the buttons
 * manager can arrive in either order, and whichever comes second triggers updateIcons. onLoad
 * replays the stored tab type, while onSave hides all buttons, the my-teams search included.
 */
package eu.ralravik.RalraVik_cz.mvp.mainTabs;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller.ButtonState;
import eu.ralravik.javalib.mvp.actionbar.view.ButtonsManager;

/**
 * Action bar buttons of the main tabs: on a tab change the buttons of the tab left behind go at
 * once, before the new tab's content sets up its own bar.
 */
class MainTabsActionBarPresenter implements Presenter<Bundle> {

    private ButtonsManager buttonsManager;
    private TabTypes tabType;

    void setButtonsManager(ButtonsManager buttonsManager) {
        this.buttonsManager = buttonsManager;
        // A tab chosen before the manager existed is applied now.
        if (tabType != null) {
            updateIcons(tabType);
        }
    }

    void updateIcons(TabTypes tabType) {
        // The tab is stored before the null check, so a tab given before setButtonsManager is not
        // lost.
        this.tabType = tabType;
        if (buttonsManager == null || tabType == null) {
            return;
        }
        // Each tab starts from every button hidden, and its case then shows only its own buttons.
        buttonsManager.setButtonState(ButtonState.HIDE_ALL);
        switch (tabType) {
            case MATCHES:
                buttonsManager.setButtonState(ButtonState.HIDE_MYTEAMS_SEARCH)
                        .setButtonState(ButtonState.SHOW_CALENDAR)
                        .setButtonState(ButtonState.SHOW_SEARCH);
                break;
            case MYGAMES:
                buttonsManager.setButtonState(ButtonState.HIDE_MYTEAMS_SEARCH)
                        .setButtonState(ButtonState.SHOW_MYGAMES_TRASH)
                        .setButtonState(ButtonState.SHOW_SEARCH);
                break;
            case MYTEAMS:
                buttonsManager.setButtonState(ButtonState.HIDE_SEARCH)
                        .setButtonState(ButtonState.SHOW_MYTEAMS_SEARCH);
                break;
            case LIVE_MATCHES:
            case TABLES:
            // Live matches, tables and any tab type not listed get only the general search button.
            default:
                buttonsManager.setButtonState(ButtonState.HIDE_MYTEAMS_SEARCH)
                        .setButtonState(ButtonState.SHOW_SEARCH);
                break;
        }
    }

    @Override
    public void onLoad(State<Bundle> state) {
        updateIcons(tabType);
    }

    @Override
    public void onSave(State<Bundle> state) {
        if (buttonsManager != null) {
            buttonsManager.setButtonState(ButtonState.HIDE_ALL)
                    .setButtonState(ButtonState.HIDE_MYTEAMS_SEARCH);
        }
    }
}
