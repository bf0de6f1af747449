/*
 * Sets up the shared action bar for a standings screen when the presenter state loads, and blanks
 * it again when the state is saved. Each fragment builds one presenter with a fixed icon,
 * sport-menu flag, title and subtitle. onLoad applies these values to the bar. onSave clears the
 * title, the subtitle and the buttons, so the next screen's onLoad starts from an empty bar.
 */
package eu.ralravik.RalraVik_cz.mvp.standing.list;

import android.os.Bundle;

import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller.ButtonState;

/**
 * Action bar of the standings screens: the sport's colours, a title and subtitle, search. The
 * first screen has the sport menu button, the deeper ones a back button.
 */
public class StandingListActionBarPresenter implements Presenter<Bundle> {

    /**
     * Null when the screen has no action bar, and then both callbacks return at once.
     */
    private final ActionBarFiller actionBarFiller;
    private final ActionBarFiller.Sport sport;
    private final int leftIcon;
    private final boolean sportMenuEnabled;
    private final String title;
    private final String subTitle;

    public StandingListActionBarPresenter(ActionBarFiller actionBarFiller, ActionBarFiller.Sport sport, int leftIcon,
                                          boolean sportMenuEnabled, String title, String subTitle) {
        this.actionBarFiller = actionBarFiller;
        this.sport = sport;
        this.leftIcon = leftIcon;
        this.sportMenuEnabled = sportMenuEnabled;
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public void onLoad(State<Bundle> state) {
        if (actionBarFiller == null) {
            return;
        }
        // The button states are applied in order: HIDE_ALL resets every button,
        // HIDE_MYTEAMS_SEARCH hides search again, and SHOW_SEARCH last makes search visible, so
        // search shows whatever state the bar had before.
        actionBarFiller.getButtonsManager()
                .setLeftButtonIcon(leftIcon)
                .setSportMenuEnabled(sportMenuEnabled)
                .setButtonState(ButtonState.HIDE_ALL)
                .setButtonState(ButtonState.HIDE_MYTEAMS_SEARCH)
                .setButtonState(ButtonState.SHOW_SEARCH);
        // The same sport goes to setupSport and setBackground, so the bar's set-up and its colours
        // always come from one sport.
        actionBarFiller.setupSport(sport)
                .setTitle(title)
                .setSubTitle(subTitle)
                .setBackground(sport);
    }

    @Override
    public void onSave(State<Bundle> state) {
        if (actionBarFiller == null) {
            return;
        }
        // Passing empty strings, rather than leaving the text in place, keeps this screen's title
        // from showing on a screen that sets none.
        actionBarFiller.setTitle("").setSubTitle("").getButtonsManager().setButtonState(ButtonState.HIDE_ALL);
    }
}
