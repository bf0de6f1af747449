package eu.ralravik.javalib.net.updater;

import java.util.Collection;

/**
 * Hands out the updatables of a screen in the order they have to load.
 */
public interface UpdatersProvider {

    /**
     * @return the updatables to run now, or null when everything is up to date
     */
    Collection<Updatable> nextBulk();

    void stop();

    void pause();
}
