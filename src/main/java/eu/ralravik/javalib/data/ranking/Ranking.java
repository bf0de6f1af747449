/*
 * Mutable ranking: name, date and result label come through setters, and rows only through addRow,
 * since getRows returns a read-only view.
 */
package eu.ralravik.javalib.data.ranking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Ranking {

    private String name;
    private int date;
    private String resultLabel;
    private final List<RankingRow> rows = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Date of the ranking in seconds since the epoch.
     */
    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    /**
     * Heading of the result column (for example "Points").
     */
    public String getResultLabel() {
        return resultLabel;
    }

    public void setResultLabel(String resultLabel) {
        this.resultLabel = resultLabel;
    }

    public List<RankingRow> getRows() {
        // The view wraps the live list, so rows added later show through it; calling add on it
        // throws UnsupportedOperationException.
        return Collections.unmodifiableList(rows);
    }

    public void addRow(RankingRow row) {
        // Keeps call order; null or repeated rows are stored as given.
        rows.add(row);
    }
}
