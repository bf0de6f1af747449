package eu.ralravik.RalraVik_cz.view.event.detail.summary.horizontal;

/**
 * The score columns of one team in the horizontal summary.
 */
public interface ResultsModel {
    int getCount();

    /**
     * Null or empty for a column without score.
     */
    String getResult(int index);
}
