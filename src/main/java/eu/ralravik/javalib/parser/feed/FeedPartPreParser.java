package eu.ralravik.javalib.parser.feed;

/**
 * Sees every key/value pair of a feed before the parser does and returns the value the parser
 * gets.
 */
public interface FeedPartPreParser {

    void startFeed();

    String preParse(String key, String value, Object context);
}
