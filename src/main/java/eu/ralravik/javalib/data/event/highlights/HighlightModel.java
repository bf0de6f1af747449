package eu.ralravik.javalib.data.event.highlights;

/**
 * One video highlight of an event.
 */
public interface HighlightModel {

    String getTime();

    int getIncidentType();

    String getTitle();

    String getSubtitle1();

    String getSubtitle2();

    String getUrl();
}
