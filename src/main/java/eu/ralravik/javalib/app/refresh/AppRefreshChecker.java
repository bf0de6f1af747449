package eu.ralravik.javalib.app.refresh;

import eu.ralravik.javalib.dependency.State;

/**
 * Watches for a change that needs the app's data reloaded while the screen is shown.
 */
public interface AppRefreshChecker {

    /**
     * Starts watching from the saved state; a refresh pending in it is asked for at once.
     */
    void start(State state, OnRefreshListener listener);

    /**
     * Stops watching and saves into the state what start needs to go on.
     */
    void stop(State state);
}
