package eu.ralravik.RalraVik_cz.view;

import eu.ralravik.javalib.data.participant.MyTeamsParticipant;

/**
 * Toggle that adds the shown participant to My Teams or removes it.
 */
public interface MyTeamsIconView {
    void setParticipant(MyTeamsParticipant participant);
}
