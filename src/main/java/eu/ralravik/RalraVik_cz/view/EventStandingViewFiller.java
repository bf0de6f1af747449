/*
 * Turns Team and TeamGroup data into standings rows and hands the actual binding to the two
 * injected ViewHolderFillers. Each row layout has a container into which inflateWithColumns adds
 * one cell per value column, and the holder built over the new view captures those cells. A
 * recycled view is reused only when its tag is the right holder type and that holder has as many
 * columns as the data. A team row takes its count from the team's column data, and a header row
 * from the group's column labels.
 */
package eu.ralravik.RalraVik_cz.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.standings.Team;
import eu.ralravik.RalraVik_cz.data.standings.TeamGroup;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.standings.EventStandingRowHeaderViewHolder;
import eu.ralravik.RalraVik_cz.view.standings.EventStandingRowViewHolder;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Draws the rows of a standings table: a header per team group and a row per team. Tables differ
 * in their number of value columns, so a recycled row is reused only with the same count.
 */
public class EventStandingViewFiller {
    private final ViewHolderFiller<EventStandingRowViewHolder, Team> rowFiller;
    private final ViewHolderFiller<EventStandingRowHeaderViewHolder, TeamGroup> headerFiller;

    public EventStandingViewFiller(ViewHolderFiller<EventStandingRowViewHolder, Team> rowFiller,
                                   ViewHolderFiller<EventStandingRowHeaderViewHolder, TeamGroup> headerFiller) {
        this.rowFiller = rowFiller;
        this.headerFiller = headerFiller;
    }

    public View fillTeamView(TabFragment.DetailTabSettings settings, Team team) {
        int columnCount = team.columns.data.size();
        View view = settings.convertView();
        EventStandingRowViewHolder holder;
        // For example, a convert view built for 8 columns offered to a team with 10 values fails
        // the size check, and a fresh 10-column row is inflated. This is needed because cells are
        // added only at inflation.
        if (view != null && view.getTag() instanceof EventStandingRowViewHolder
                && ((EventStandingRowViewHolder) view.getTag()).columns.size() == columnCount) {
            holder = (EventStandingRowViewHolder) view.getTag();
        } else {
            view = inflateWithColumns(settings.inflater(), settings.parent(), R.layout.standing_team_row, columnCount);
            holder = new EventStandingRowViewHolder(view);
            view.setTag(holder);
        }
        // The holder is tagged onto the view before it is filled, so it is reused on a later bind
        // even if this fill changes nothing about the column count.
        rowFiller.fillHolder(settings.context(), holder, team);
        return view;
    }

    public View fillGroupView(TabFragment.DetailTabSettings settings, TeamGroup group) {
        int columnCount = group.getColumnLabels().size();
        View view = settings.convertView();
        EventStandingRowHeaderViewHolder holder;
        if (view != null && view.getTag() instanceof EventStandingRowHeaderViewHolder
                && ((EventStandingRowHeaderViewHolder) view.getTag()).columns.size() == columnCount) {
            holder = (EventStandingRowHeaderViewHolder) view.getTag();
        } else {
            view = inflateWithColumns(settings.inflater(), settings.parent(), R.layout.standing_group_header_row, columnCount);
            holder = new EventStandingRowHeaderViewHolder(view);
            view.setTag(holder);
        }
        headerFiller.fillHolder(settings.context(), holder, group);
        return view;
    }

    /**
     * Each cell is inflated with the columns container as parent so it gets that container's
     * layout params, then attached by addView in column order. A count of zero leaves the
     * container empty.
     */
    private static View inflateWithColumns(LayoutInflater inflater, ViewGroup parent, int layout, int columnCount) {
        View view = inflater.inflate(layout, parent, false);
        ViewGroup columns = view.findViewById(R.id.standingColumns);
        for (int i = 0; i < columnCount; i++) {
            columns.addView(inflater.inflate(R.layout.standing_column_cell, columns, false));
        }
        return view;
    }
}
