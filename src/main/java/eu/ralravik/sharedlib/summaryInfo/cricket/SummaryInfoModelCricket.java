/*
 * Keeps three labels fixed at construction and three values set later through the setters, and
 * getRows pairs them up in batsman, bowler, recent-overs order. A pair becomes a row only when its
 * value is non-null and non-empty, so an unset or cleared value drops its line rather than showing
 * a bare label.
 */
package eu.ralravik.sharedlib.summaryInfo.cricket;

import eu.ralravik.sharedlib.summaryInfo.SummaryInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Current batsman, bowler and recent overs of a cricket match, each shown under its label when
 * known.
 */
public class SummaryInfoModelCricket implements SummaryInfoModel {

    private final String batsmanLabel;
    private final String bowlerLabel;
    private final String recentOversLabel;
    private String batsmanName;
    private String bowlerName;
    private String recentOversText;

    public SummaryInfoModelCricket(String batsmanLabel, String bowlerLabel, String recentOversLabel) {
        this.batsmanLabel = batsmanLabel;
        this.bowlerLabel = bowlerLabel;
        this.recentOversLabel = recentOversLabel;
    }

    public void setBatsmanName(String batsmanName) {
        this.batsmanName = batsmanName;
    }

    public void setBowlerName(String bowlerName) {
        this.bowlerName = bowlerName;
    }

    public void setRecentOversText(String recentOversText) {
        this.recentOversText = recentOversText;
    }

    public String getBatsmanName() {
        return batsmanName;
    }

    public String getBowlerName() {
        return bowlerName;
    }

    public String getRecentOversText() {
        return recentOversText;
    }

    @Override
    public List<Row> getRows() {
        // Capacity three fits the most rows possible, and the list is built fresh on each call.
        List<Row> rows = new ArrayList<>(3);
        add(rows, batsmanLabel, batsmanName);
        add(rows, bowlerLabel, bowlerName);
        add(rows, recentOversLabel, recentOversText);
        return rows;
    }

    /**
     * Only the value is checked, so a null label with a non-empty value still makes a row.
     */
    private static void add(List<Row> rows, String label, String value) {
        if (value != null && !value.isEmpty()) {
            rows.add(new Row(label, value));
        }
    }
}
