package eu.ralravik.RalraVik_cz.data.event.list;

import eu.ralravik.RalraVik_cz.view.event.list.item.NoDuelEventModel;

/**
 * What a horse racing row shows on top of a no-duel row: the horse with age and weight, its
 * stable or jockey, and the distance it finished behind.
 */
public interface HorseEventViewModel {
    NoDuelEventModel getNoDuelEventModel();

    String racerName();

    String age();

    String weight();

    String eventParticipantTeamName();

    String finishDistance();

    /**
     * Non-zero when the horse is out (did not start, fell, was disqualified).
     */
    int eventParticipantStatus();
}
