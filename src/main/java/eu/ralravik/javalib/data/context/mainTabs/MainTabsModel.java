package eu.ralravik.javalib.data.context.mainTabs;

/**
 * Counters shown on the main tabs.
 */
public interface MainTabsModel {

    int getMyGamesCount();

    void setMyGamesCount(int count);

    int getMyTeamsCount();

    void setMyTeamsCount(int count);
}
