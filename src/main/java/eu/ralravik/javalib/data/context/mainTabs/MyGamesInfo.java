package eu.ralravik.javalib.data.context.mainTabs;

public interface MyGamesInfo {

    /**
     * Number of followed games.
     */
    int getCount();
}
