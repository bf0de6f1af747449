package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.javalib.data.event.sort.MyGamesEventEntity;

/**
 * The parts every no-duel row shows: rank, country flag, my-games toggle and odds.
 */
public interface NoDuelEventModel {
    ParticipantRankModel getParticipantRankModel();

    /**
     * Country ids of the participant; the first one gives the flag. May be null.
     */
    int[] getEventParticipantCountryId();

    EventModel getEventModel();

    MyGamesEventEntity getMyGamesEventEntity();
}
