/*
 * Turns a Vertical summary source into a HorizontalSummaryModel. It wraps each side's raw name and
 * single score string into a team model, marks the winning team, and passes on one reused service
 * model along with the source's summary info. recycle releases that service model.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary.horizontal;

import eu.ralravik.RalraVik_cz.data.event.summary.Vertical;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.HorizontalSummaryModelImpl;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.TeamModelImpl;
import eu.ralravik.RalraVik_cz.view.event.list.item.ServiceModelImpl;
import eu.ralravik.javalib.data.ModelTransformer;
import eu.ralravik.sharedlib.data.participant.ParticipantType;
import eu.ralravik.sharedlib.scoreFormatter.result.EventScore;

public class VerticalHorizontalSummaryModelModelTransformer implements ModelTransformer<Vertical, HorizontalSummaryModel> {

    /**
     * One instance lives as long as the transformer. Each transform call refills it with the
     * current event model instead of creating a new one.
     */
    private ServiceModelImpl serviceModel = new ServiceModelImpl();

    @Override
    public HorizontalSummaryModel transform(Vertical source) {
        EventScore score = source.eventModel.eventScore;
        // Each side's results hold exactly one entry: that side's current score string from the
        // event score.
        TeamModelImpl homeTeam = new TeamModelImpl(source.eventModel.homeNameRaw, new ResultsModelImpl(new String[]{score.getHomeScore()}));
        TeamModelImpl awayTeam = new TeamModelImpl(source.eventModel.awayNameRaw, new ResultsModelImpl(new String[]{score.getAwayScore()}));
        // Stays null unless the winner is HOME or AWAY, so any other value gives a result with no
        // winner. When set, it is the same object passed as the home or away team.
        TeamModelImpl winner = null;
        if (source.eventModel.winner == ParticipantType.HOME) {
            winner = homeTeam;
        } else if (source.eventModel.winner == ParticipantType.AWAY) {
            winner = awayTeam;
        }
        serviceModel.setEventModel(source.eventModel);

        return new HorizontalSummaryModelImpl(
                homeTeam, awayTeam, winner, serviceModel, source.summaryInfoModel
        );
    }

    @Override
    public void recycle() {
        serviceModel.recycle();
    }
}
