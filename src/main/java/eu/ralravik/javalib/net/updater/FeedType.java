package eu.ralravik.javalib.net.updater;

/**
 * A kind of feed that an UpdaterFactory can make an updater for.
 */
public interface FeedType {

    /**
     * The feed's name as the feed server knows it.
     */
    String getIdent();
}
