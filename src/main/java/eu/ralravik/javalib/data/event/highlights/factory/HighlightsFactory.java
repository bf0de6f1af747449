/*
 * Each call returns a new empty model. One parse can therefore create a list model plus any number
 * of highlight models to add to it.
 */
package eu.ralravik.javalib.data.event.highlights.factory;

import eu.ralravik.javalib.data.event.highlights.HighlightListModelImpl;
import eu.ralravik.javalib.data.event.highlights.HighlightModelImpl;

/**
 * Makes the empty models the highlights parser fills.
 */
public class HighlightsFactory {

    public HighlightListModelImpl highlightListModel() {
        return new HighlightListModelImpl();
    }

    public HighlightModelImpl highlightModel() {
        return new HighlightModelImpl();
    }
}
