/*
 * Looks up a standings group header's name view and collects every child of the column container,
 * in layout order, as a column label view.
 */
package eu.ralravik.RalraVik_cz.view.standings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Views of the header of a standings group: its name and the column labels.
 */
public class EventStandingRowHeaderViewHolder {
    public final TextView groupName;
    public final List<TextView> columns = new ArrayList<>();

    public EventStandingRowHeaderViewHolder(View root) {
        groupName = root.findViewById(R.id.standingGroupName);
        ViewGroup columnsContainer = root.findViewById(R.id.standingColumns);
        // Every child is cast to TextView, so the container holds only text views; the filler
        // pairs them with the group's labels by index.
        for (int i = 0; i < columnsContainer.getChildCount(); i++) {
            columns.add((TextView) columnsContainer.getChildAt(i));
        }
    }
}
