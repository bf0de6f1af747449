package eu.ralravik.javalib.mvp.actionbar.view;

import eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView;

/**
 * Writes title, subtitle, colours and buttons of an action bar. Setters return this for chaining.
 */
public interface ActionBarFiller {

    enum ButtonState {
        SHOW_CALENDAR,
        HIDE_CALENDAR,
        SHOW_CLOSE_RIGHTPANE,
        HIDE_CLOSE_RIGHTPANE,
        SHOW_MYGAMES_TRASH,
        HIDE_MYGAMES_TRASH,
        SHOW_MYTEAMS_SEARCH,
        HIDE_MYTEAMS_SEARCH,
        SHOW_MYLEAGUES,
        HIDE_MYLEAGUES,
        SHOW_MYGAMES,
        HIDE_MYGAMES,
        SHOW_MYTEAMS,
        HIDE_MYTEAMS,
        HIDE_NOTIFICATION_DISABLE,
        SHOW_SHARE,
        HIDE_SHARE,
        SHOW_SEARCH,
        HIDE_SEARCH,
        /**
         * Hides calendar, my-games trash and search.
         */
        HIDE_ALL
    }

    /**
     * What an action bar needs to know of a sport.
     */
    interface Sport {
        int getId();

        String getMenuName();

        ActionBarConfig getActionBarConfig();
    }

    ActionBarFiller setupSport(Sport sport);

    ActionBarFiller setTitle(Sport sport);

    ActionBarFiller setTitle(String title);

    ActionBarFiller setSubTitle(String subTitle);

    ActionBarFiller setBackground(ActionBarConfig config);

    ActionBarFiller setBackground(Sport sport);

    ActionBarFiller setTextColor(int color);

    ButtonsManager getButtonsManager();

    ActionBarFiller setShareButtonInfo(ShareIconView.ShareInfo shareInfo);

    ActionBarFiller clearShareButton();
}
