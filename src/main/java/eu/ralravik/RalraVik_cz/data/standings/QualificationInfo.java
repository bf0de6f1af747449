package eu.ralravik.RalraVik_cz.data.standings;

/**
 * A qualification zone of a table (e.g. promotion): its tag, text and colour (0 for none).
 */
public class QualificationInfo {

    public final String tag;
    public final String text;
    public final int color;

    public QualificationInfo(String tag, String text, int color) {
        this.tag = tag;
        this.text = text;
        this.color = color;
    }
}
