package eu.ralravik.javalib.mvp.event.list.model;

import eu.ralravik.javalib.mvp.actionbar.view.ActionBarConfig;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;

/**
 * Action bar content of the my games and my teams tabs.
 */
public interface MyGamesActionBarModel {

    int menuButtonResource();

    AnalyticsEvent.MainTabId tabType();

    String myGamesTitle();

    String myTeamsTitle();

    /**
     * True when the sport has a logo to show as the title.
     */
    boolean hasLogo();

    ActionBarFiller.Sport sport();

    ActionBarConfig backgroundConfig();
}
