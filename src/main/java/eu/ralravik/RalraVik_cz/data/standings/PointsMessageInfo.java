package eu.ralravik.RalraVik_cz.data.standings;

/**
 * A note under a table (e.g. a points deduction).
 */
public class PointsMessageInfo {

    public final String message;

    public PointsMessageInfo(String message) {
        this.message = message;
    }
}
