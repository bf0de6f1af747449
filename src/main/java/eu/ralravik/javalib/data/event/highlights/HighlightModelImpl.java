/*
 * Mutable bean behind HighlightModel. HighlightsFactory creates it empty, and setters then fill it
 * field by field. Every text field stays null and incidentType stays 0 until it is set.
 */
package eu.ralravik.javalib.data.event.highlights;

public class HighlightModelImpl implements HighlightModel {

    /**
     * The time is kept as text; nothing here parses or checks its format.
     */
    private String time;
    private int incidentType;
    private String title;
    private String subtitle1;
    private String subtitle2;
    private String url;

    @Override
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int getIncidentType() {
        return incidentType;
    }

    public void setIncidentType(int incidentType) {
        this.incidentType = incidentType;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getSubtitle1() {
        return subtitle1;
    }

    public void setSubtitle1(String subtitle1) {
        this.subtitle1 = subtitle1;
    }

    @Override
    public String getSubtitle2() {
        return subtitle2;
    }

    public void setSubtitle2(String subtitle2) {
        this.subtitle2 = subtitle2;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * The url is stored unchecked, so an empty or malformed value passes through.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
