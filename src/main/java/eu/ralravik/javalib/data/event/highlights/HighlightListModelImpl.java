/*
 * Collects highlights in the order addHighlight receives them and exposes them as a read-only
 * view. The view follows later additions.
 */
package eu.ralravik.javalib.data.event.highlights;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HighlightListModelImpl implements HighlightListModel {

    private final List<HighlightModel> highlights = new ArrayList<>();
    /**
     * Stays 0 until setEnableIntervalHours is called.
     */
    private int enableIntervalHours;

    @Override
    public int getEnableIntervalHours() {
        return enableIntervalHours;
    }

    public void setEnableIntervalHours(int enableIntervalHours) {
        this.enableIntervalHours = enableIntervalHours;
    }

    public void addHighlight(HighlightModel highlight) {
        highlights.add(highlight);
    }

    @Override
    public List<HighlightModel> getHighlights() {
        return Collections.unmodifiableList(highlights);
    }
}
