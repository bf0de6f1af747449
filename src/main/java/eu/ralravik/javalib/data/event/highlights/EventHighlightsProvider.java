package eu.ralravik.javalib.data.event.highlights;

import java.util.List;

/**
 * Highlights of one event as list items, offered only until the event's maturity time.
 */
public interface EventHighlightsProvider<T> {

    boolean hasHighlights(long currentTimeInMillis);

    /**
     * @return the items, empty once the maturity time has passed
     */
    List<T> getHighlights(long currentTimeInMillis);
}
