package eu.ralravik.javalib.mvp.league.model;

import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;

/**
 * Action bar of a list of one sport and day: the menu button, the sport's colours and name, and
 * the day.
 */
public interface ActionBarModel {

    int menuIcon();

    ActionBarFiller.Sport sport();

    String dayText();

    String menuName();
}
