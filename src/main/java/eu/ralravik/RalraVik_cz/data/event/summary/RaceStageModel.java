package eu.ralravik.RalraVik_cz.data.event.summary;

import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.data.EventStageType;
import eu.ralravik.RalraVik_cz.view.event.icon.Jersey;
import eu.ralravik.RalraVik_cz.view.event.summary.RaceStageClickListenerModel;

import java.util.Set;

/**
 * A race stage row: a racer's stage result in a summary, or a stage in a league's stage list. Only
 * stage-list rows carry the league and stage ids and the stage state.
 */
public interface RaceStageModel {

    String getTimeOverall();

    String getTimeGap();

    String getStageName();

    String getRank();

    boolean isLive();

    String getCurrentDistance();

    Set<Jersey> getJersey();

    boolean isMain();

    String getStatusShortName();

    boolean isCanceled();

    RaceStageClickListenerModel getRaceStageClickListenerModel();

    String getCurrentLap();

    default String getLeagueName() {
        return getStageName();
    }

    default String getCountryName() {
        return null;
    }

    default String getLeagueId() {
        return null;
    }

    default String getRaceStageId() {
        return null;
    }

    default EventStage getStageStatus() {
        return null;
    }

    default EventStageType getStageStatusType() {
        return null;
    }
}
