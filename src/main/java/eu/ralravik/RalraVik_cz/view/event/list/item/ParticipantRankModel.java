package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventStageType;

/**
 * Rank of a participant in a no-duel event (race, golf, horse racing) and the state it depends on.
 */
public interface ParticipantRankModel {
    /**
     * The rank as shown, e.g. "3."; null or empty before the participant is ranked.
     */
    String rank();

    EventStageType eventStageType();

    /**
     * 0 while the participant is in the event, any other value once retired or disqualified.
     */
    int eventParticipantStatus();
}
