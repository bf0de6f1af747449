/*
 * Holds a horizontal summary's data exactly as passed to the constructor: home team, away team,
 * winner, service model and the sport's summary info. Each value comes back unchanged from its
 * getter. Only the summary info getter is outside the HorizontalSummaryModel interface, so callers
 * need this concrete type to read it.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail;

import eu.ralravik.RalraVik_cz.view.event.detail.summary.horizontal.HorizontalSummaryModel;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.horizontal.TeamModel;
import eu.ralravik.RalraVik_cz.view.event.list.item.ServiceModel;
import eu.ralravik.sharedlib.summaryInfo.SummaryInfoModel;

/**
 * The score table of a summary with the sport's extra info (e.g. the cricket batsman).
 */
public class HorizontalSummaryModelImpl implements HorizontalSummaryModel {

    private final TeamModel homeTeam;
    private final TeamModel awayTeam;
    private final TeamModel winner;
    private final ServiceModel serviceModel;
    private final SummaryInfoModel summaryInfoModel;

    public HorizontalSummaryModelImpl(TeamModel homeTeam, TeamModel awayTeam, TeamModel winner, ServiceModel serviceModel,
                                      SummaryInfoModel summaryInfoModel) {
        this.homeTeam = homeTeam;
        this.awayTeam = awayTeam;
        this.winner = winner;
        this.serviceModel = serviceModel;
        this.summaryInfoModel = summaryInfoModel;
    }

    @Override
    public TeamModel getHomeTeam() {
        return homeTeam;
    }

    @Override
    public TeamModel getAwayTeam() {
        return awayTeam;
    }

    @Override
    public TeamModel getWinner() {
        return winner;
    }

    @Override
    public ServiceModel getServiceModel() {
        return serviceModel;
    }

    /**
     * Not part of the interface. It returns whatever was passed in, including null, since the
     * constructor checks nothing.
     */
    public SummaryInfoModel getSummaryInfoModel() {
        return summaryInfoModel;
    }
}
