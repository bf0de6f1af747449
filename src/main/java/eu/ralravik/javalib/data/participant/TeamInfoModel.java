package eu.ralravik.javalib.data.participant;

/**
 * A team a participant plays for; plain public data holder filled by the participant info parser.
 */
public class TeamInfoModel {

    public String teamId;
    public String teamName;
    public String teamImage;
    public int participantTypeId;
}
