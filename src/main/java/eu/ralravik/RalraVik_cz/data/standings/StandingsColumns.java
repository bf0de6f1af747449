package eu.ralravik.RalraVik_cz.data.standings;

import java.util.ArrayList;
import java.util.List;

/**
 * The value columns of a table row (or the labels of a header): their texts and widths.
 */
public class StandingsColumns {

    public List<String> data;
    public List<String> widths = new ArrayList<>();

    public StandingsColumns() {
        this(new ArrayList<String>());
    }

    public StandingsColumns(List<String> data) {
        this.data = data;
    }

    public void setData(List<String> data) {
        this.data = new ArrayList<>(data);
    }

    public void setWidths(List<String> widths) {
        this.widths = new ArrayList<>(widths);
    }
}
