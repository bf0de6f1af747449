package eu.ralravik.RalraVik_cz.view.standings;

import android.content.Context;
import android.view.View;

import eu.ralravik.RalraVik_cz.data.standings.TeamGroup;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

import java.util.List;

/**
 * Fills a group header: the group's name (hidden when the table has no groups) and the labels of
 * the value columns.
 */
public class EventStandingRowHeaderViewHolderFiller implements ViewHolderFiller<EventStandingRowHeaderViewHolder, TeamGroup> {
    @Override
    public void fillHolder(Context context, EventStandingRowHeaderViewHolder holder, TeamGroup group) {
        String name = group.getName();
        boolean hasName = name != null && !name.isEmpty();
        holder.groupName.setText(hasName ? name : "");
        holder.groupName.setVisibility(hasName ? View.VISIBLE : View.GONE);
        List<String> labels = group.getColumnLabels();
        for (int i = 0; i < holder.columns.size(); i++) {
            holder.columns.get(i).setText(labels != null && i < labels.size() ? labels.get(i) : "");
        }
    }
}
