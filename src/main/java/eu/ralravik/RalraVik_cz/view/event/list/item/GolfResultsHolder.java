package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.widget.TextView;

/**
 * The result columns of a golf row, shared with the row's own holder.
 */
public class GolfResultsHolder {
    public final TextView rank;
    public final TextView par;
    public final TextView hole;

    public GolfResultsHolder(TextView rank, TextView par, TextView hole) {
        this.rank = rank;
        this.par = par;
        this.hole = hole;
    }
}
