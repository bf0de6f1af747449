package eu.ralravik.javalib.data.context.mainTabs;

public interface MyTeamsConfig {

    /**
     * Changes whenever the followed teams change.
     */
    int getVersion();

    boolean hasFeedsToLoad();
}
