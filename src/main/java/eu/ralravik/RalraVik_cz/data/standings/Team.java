/*
 * One row of a standings table: the team's rank, ids, name, image, qualification and two column
 * sets, one for the regular table and one for the live table. The live values change together and
 * are cleared together by resetLiveData. A row draws itself by handing itself to the shared
 * EventStandingViewFiller, and it keeps a link to the group it belongs to.
 */
package eu.ralravik.RalraVik_cz.data.standings;

import android.view.View;

import eu.ralravik.RalraVik_cz.view.EventStandingViewFiller;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

/**
 * A team's row of a table.
 */
public class Team implements TabFragment.TabListableInterface {

    /**
     * Fixed at construction; it is the group whose teams list holds this row.
     */
    private final TeamGroup group;
    private final EventStandingViewFiller viewFiller;
    public int ranking;
    public String[] teamIds;
    public String teamName = "";
    public String imageUrl;
    public int imageOffset = -1;
    public boolean selected;
    public String qualificationTag;
    public QualificationInfo qualification;
    public String liveMatchScore;
    /**
     * 1 winning, -1 losing, 0 drawing its live match.
     */
    public int liveMatchScoreStatus;
    public int livePositionChange;
    public String liveEventId;
    public int sportId;
    public StandingsColumns columns = new StandingsColumns();
    /**
     * Kept apart from columns, so clearing the live table leaves the regular values intact.
     */
    public StandingsColumns columnsLive = new StandingsColumns();

    public Team(TeamGroup group, EventStandingViewFiller viewFiller) {
        this.group = group;
        this.viewFiller = viewFiller;
    }

    public TeamGroup getGroup() {
        return group;
    }

    /**
     * Drops the values of the live table (its matches ended).
     */
    public void resetLiveData() {
        liveMatchScore = null;
        liveMatchScoreStatus = 0;
        livePositionChange = 0;
        liveEventId = null;
        // A fresh instance replaces the old one instead of emptying its lists, so anyone still
        // holding the old columns keeps its values.
        columnsLive = new StandingsColumns();
    }

    @Override
    public View fillView(TabFragment.DetailTabSettings settings) {
        // The sport is stored before the filler is called, so this team already carries the
        // current tab's sport when the filler receives it.
        sportId = settings.sportId();
        return viewFiller.fillTeamView(settings, this);
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        return null;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.STANDING_TEAM;
    }
}
