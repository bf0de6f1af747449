/*
 * Mutable holder of the two main-tab counters. Both start at 0, and each setter stores the value
 * as given without any range check, so a negative count passes through unchanged.
 */
package eu.ralravik.javalib.data.context.mainTabs;

public class MainTabsModelImpl implements MainTabsModel {

    private int myGamesCount;
    private int myTeamsCount;

    @Override
    public int getMyGamesCount() {
        return myGamesCount;
    }

    @Override
    public void setMyGamesCount(int count) {
        this.myGamesCount = count;
    }

    @Override
    public int getMyTeamsCount() {
        return myTeamsCount;
    }

    @Override
    public void setMyTeamsCount(int count) {
        this.myTeamsCount = count;
    }
}
