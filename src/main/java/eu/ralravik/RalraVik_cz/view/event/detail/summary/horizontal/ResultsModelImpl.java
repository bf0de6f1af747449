/*
 * Wraps an array of score columns; a null array counts as zero columns.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary.horizontal;

public class ResultsModelImpl implements ResultsModel {
    private final String[] results;

    public ResultsModelImpl(String[] results) {
        this.results = results == null ? new String[0] : results;
    }

    @Override
    public int getCount() {
        return results.length;
    }

    @Override
    public String getResult(int index) {
        // With three columns, index 3 or -1 gives null instead of throwing.
        return index >= 0 && index < results.length ? results[index] : null;
    }
}
