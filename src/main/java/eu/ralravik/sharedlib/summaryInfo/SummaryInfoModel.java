package eu.ralravik.sharedlib.summaryInfo;

import java.util.List;

/**
 * Extra lines under an event's score in the summary, e.g. the cricket batsman and bowler.
 */
public interface SummaryInfoModel {

    final class Row {
        private final String label;
        private final String value;

        public Row(String label, String value) {
            this.label = label;
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The lines to show; empty when there is nothing.
     */
    List<Row> getRows();
}
