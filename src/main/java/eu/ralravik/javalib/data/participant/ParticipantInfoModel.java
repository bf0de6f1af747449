/*
 * Plain data holder for one participant's details, with public fields and no behaviour or checks.
 * Unset fields keep Java defaults: null or 0.
 */
package eu.ralravik.javalib.data.participant;

import java.util.Set;

public class ParticipantInfoModel {

    /**
     * Named string constants "table" and "draw", declared beside the tableType field.
     */
    public static final String TABLE_TYPE_TABLE = "table";
    public static final String TABLE_TYPE_DRAW = "draw";

    public String id;
    public String name;
    public String shortName;
    public String parentName;

    public int genderId;
    public int typeId;

    public int countryId;

    public String imageMobilePath;
    public String imageTablePath;

    public int birthdayTime;
    public String countryName;
    public String typeName;

    public TeamInfoModel teamInfoModel;

    public String tableType;
    public String rankText;
    public String tournamentId;
    public String tournamentStageId;

    public Set<Integer> sportIds;

    public String layout;
}
