package eu.ralravik.RalraVik_cz.view.event.detail.summary.horizontal;

import eu.ralravik.RalraVik_cz.view.event.list.item.ServiceModel;

/**
 * Score table of the summary tab: both teams with their scores, the winner (null while there is
 * none) and who serves.
 */
public interface HorizontalSummaryModel {
    TeamModel getHomeTeam();

    TeamModel getAwayTeam();

    TeamModel getWinner();

    ServiceModel getServiceModel();
}
