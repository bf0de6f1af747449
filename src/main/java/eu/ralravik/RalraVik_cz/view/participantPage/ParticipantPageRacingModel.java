package eu.ralravik.RalraVik_cz.view.participantPage;

import eu.ralravik.RalraVik_cz.view.event.list.item.ParticipantRankModel;

/**
 * A race of a racer's page: when and where it was, the racer's rank and what a tap opens.
 */
public interface ParticipantPageRacingModel {
    /**
     * Seconds since the epoch.
     */
    int getStartTime();

    int getCountryId();

    ParticipantRankModel getParticipantRankModel();

    String getRaceTitle();

    int getSportId();

    String getTournamentStageId();

    String getEventId();

    String getEventParticipantId();
}
