/*
 * Immutable holder of a league list's action bar values, set once at construction and returned
 * unchanged by the getters. ActionBarPresenter shows the menu name as title and the day text as
 * subtitle.
 */
package eu.ralravik.javalib.mvp.league.model;

import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;

public class ActionBarModelImpl implements ActionBarModel {

    /**
     * Drawable resource id handed to setLeftButtonIcon.
     */
    private final int menuIcon;
    private final ActionBarFiller.Sport sport;
    private final String dayText;
    private final String menuName;

    public ActionBarModelImpl(int menuIcon, ActionBarFiller.Sport sport, String dayText, String menuName) {
        this.menuIcon = menuIcon;
        this.sport = sport;
        this.dayText = dayText;
        this.menuName = menuName;
    }

    @Override
    public int menuIcon() {
        return menuIcon;
    }

    @Override
    public ActionBarFiller.Sport sport() {
        return sport;
    }

    @Override
    public String dayText() {
        return dayText;
    }

    @Override
    public String menuName() {
        return menuName;
    }
}
