package eu.ralravik.RalraVik_cz.data.standings;

import android.view.View;

import eu.ralravik.RalraVik_cz.view.EventStandingViewFiller;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of a table (a division or a group) with its header row of column labels.
 */
public class TeamGroup implements TabFragment.TabListableInterface {

    public final String name;
    public final ArrayList<Team> teams = new ArrayList<>();
    public StandingsColumns columns = new StandingsColumns();
    private final EventStandingViewFiller viewFiller;

    public TeamGroup(String name, EventStandingViewFiller viewFiller) {
        this.name = name;
        this.viewFiller = viewFiller;
    }

    public void addTeam(Team team) {
        teams.add(team);
    }

    /**
     * The team whose row is being parsed, the last one added.
     */
    public Team getActualTeamInGroup() {
        return teams.isEmpty() ? null : teams.get(teams.size() - 1);
    }

    public String getName() {
        return name;
    }

    public List<String> getColumnLabels() {
        return columns.data;
    }

    @Override
    public View fillView(TabFragment.DetailTabSettings settings) {
        return viewFiller.fillGroupView(settings, this);
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        return null;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.STANDING_TEAM_GROUP;
    }
}
