package eu.ralravik.javalib.data.event.highlights;

import java.util.List;

public interface HighlightListModel {

    /**
     * Hours after the event (its end, or its start while it has no end) during which the
     * highlights are offered.
     */
    int getEnableIntervalHours();

    List<HighlightModel> getHighlights();
}
