/*
 * Fills the action bar for a games list according to the model's tab type, and clears it again on
 * save. onLoad first resets the buttons to HIDE_ALL and then shows the buttons for the tab. It
 * picks title, subtitle and background depending on whether the model has a logo. Neither method
 * reads the passed state.
 */
package eu.ralravik.javalib.mvp.event.list.presenter;

import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller.ButtonState;
import eu.ralravik.javalib.mvp.actionbar.view.ButtonsManager;
import eu.ralravik.javalib.mvp.event.list.model.MyGamesActionBarModel;

public class MyGamesActionBarPresenter<S> implements Presenter<S> {

    private final MyGamesActionBarModel matchesActionbarBarModel;
    private final ActionBarFiller actionBarFiller;

    public MyGamesActionBarPresenter(MyGamesActionBarModel matchesActionbarBarModel, ActionBarFiller actionBarFiller) {
        this.matchesActionbarBarModel = matchesActionbarBarModel;
        this.actionBarFiller = actionBarFiller;
    }

    @Override
    public void onLoad(State<S> state) {
        String subtitle = "";
        ButtonsManager bm = actionBarFiller.getButtonsManager();
        bm.setLeftButtonIcon(matchesActionbarBarModel.menuButtonResource()).setSportMenuEnabled(true).setButtonState(ButtonState.HIDE_ALL);
        // Any other tab type keeps the empty subtitle and leaves all buttons hidden.
        switch (matchesActionbarBarModel.tabType()) {
            case MY_GAMES:
                subtitle = matchesActionbarBarModel.myGamesTitle();
                bm.setButtonState(ButtonState.HIDE_MYTEAMS_SEARCH);
                bm.setButtonState(ButtonState.SHOW_MYGAMES_TRASH);
                bm.setButtonState(ButtonState.SHOW_SEARCH);
                break;
            case MY_TEAMS:
                subtitle = matchesActionbarBarModel.myTeamsTitle();
                bm.setButtonState(ButtonState.SHOW_MYTEAMS_SEARCH);
                bm.setButtonState(ButtonState.HIDE_SEARCH);
                break;
        }
        if (matchesActionbarBarModel.hasLogo()) {
            // With a logo, the sport goes in the title and the tab name moves to the subtitle;
            // without one, the tab name is the title and the subtitle is blanked.
            actionBarFiller.setTitle(matchesActionbarBarModel.sport()).setSubTitle(subtitle).setBackground(matchesActionbarBarModel.sport());
        } else {
            actionBarFiller.setTitle(subtitle).setSubTitle("").setBackground(matchesActionbarBarModel.backgroundConfig());
        }
    }

    @Override
    public void onSave(State<S> state) {
        // Blanks title and subtitle and hides the buttons, including the my-teams search shown for
        // MY_TEAMS.
        actionBarFiller.setTitle("").setSubTitle("").getButtonsManager().setButtonState(ButtonState.HIDE_ALL).setButtonState(ButtonState.HIDE_MYTEAMS_SEARCH);
    }
}
