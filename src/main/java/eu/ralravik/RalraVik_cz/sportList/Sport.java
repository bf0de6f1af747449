package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.data.Bookmaker;
import eu.ralravik.RalraVik_cz.data.League.LeagueCategory;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarConfig;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;

import java.util.List;

/**
 * A sport the app shows, with its names, its place among parent and child sports and its
 * per-sport behaviour.
 */
public interface Sport extends ActionBarFiller.Sport {

    int getId();

    String getName();

    String getMenuName();

    String getMenuSubTitle();

    /**
     * A sport-specific text, e.g. 2 is the empty-list message and 22 to 25 name the odds columns
     * of a two-way (to-win/place) market.
     */
    String getTrans(int index);

    Sport getParentSport();

    List<Sport> getChildrenSports();

    boolean isParentSport();

    LayoutHelper getLayoutHelper();

    Bookmaker getMainBookmaker();

    ActionBarConfig getActionBarConfig();

    LeagueCategory getLeagueCategory();

    boolean isLeagueStagesFragmentEnabled();

    boolean isPlayerPageEnabled();

    boolean isMyTeamsEnabled();
}
