package eu.ralravik.javalib.view.event.detail.summary;

/**
 * What the summary list builder needs to know of the event.
 */
public interface EventSummaryListModel {

    /**
     * True while the event has not started; match comments and scratches are shown only then.
     */
    boolean isScheduled();

    boolean isFinished();

    /**
     * True when TV and streaming info may be shown for the event.
     */
    boolean isBroadcastingEnabled();
}
