package eu.ralravik.javalib.data.participant;

/**
 * A participant that can be followed in My Teams.
 */
public interface MyTeamsParticipant {

    String getId();

    int getSportId();
}
