/*
 * Turns a feed of identity/value pairs into one ParticipantInfoModel holding participant fields,
 * sport ids, the current tournament ids and one chosen team. startFeed creates a fresh model and
 * team set, and parse writes each known key into the model or into the team most recently opened
 * by a TEAM_ID key. endFeed then picks a team of participant type 2 for the model. The dataModel
 * arguments are not used, and the row hooks do nothing, so rows do not group values.
 */
package eu.ralravik.javalib.parser.participantInfo;

import eu.ralravik.javalib.data.participant.ParticipantInfoModel;
import eu.ralravik.javalib.data.participant.TeamInfoModel;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Parses participant info together with team and tournament infos.
 */
public class ParticipantInfoParser implements Parser<ParticipantInfoModel> {

    /**
     * Holds every team opened by a TEAM_ID key in the current feed; endFeed searches it for the
     * team to attach.
     */
    private Set<TeamInfoModel> parsedTeams;
    /**
     * The team that TEAM_IMAGE, TEAM_NAME and TEAM_PARTICIPANT_TYPE write into, which is always
     * the one created by the latest TEAM_ID, so those keys must follow their TEAM_ID.
     */
    private TeamInfoModel parsedTeam;

    /**
     * The team participant type that endFeed looks for when choosing the model's team.
     */
    private static final int PARTICIPANT_TYPE_PLAYER = 2;
    private ParticipantInfoModel model;

    @Override
    public void startFeed(ParticipantInfoModel dataModel) {
        // A new model and new sets are made for each feed, so nothing carries over. parse depends
        // on this having run first, since it writes into model, its sportIds set and parsedTeams.
        model = new ParticipantInfoModel();
        model.sportIds = new HashSet<Integer>();
        parsedTeams = new HashSet<TeamInfoModel>();
    }

    @Override
    public void endFeed(ParticipantInfoModel model) {
        // Takes the first type-2 team the HashSet yields. HashSet iteration order is unspecified,
        // so with several such teams the choice does not follow feed order, and with none
        // teamInfoModel stays unset.
        for (TeamInfoModel teamModel : parsedTeams) {
            if (teamModel.participantTypeId == PARTICIPANT_TYPE_PLAYER) {
                // this.model is needed because the parameter named model hides the field.
                this.model.teamInfoModel = teamModel;
                break;
            }
        }
    }

    @Override
    public void startRow(ParticipantInfoModel model) {
    }

    /**
     * The dataModel argument is ignored; every value goes into the model created by startFeed.
     */
    @Override
    public void parse(ParticipantInfoModel dataModel, String identity,
                      String value) {

        ParsedKeys parsedKey = ParsedKeys.getByIdent(identity);
        // A null lookup result means the identity is not one of these keys, and the pair is
        // skipped.
        if (parsedKey == null) {
            return;
        }

        switch (parsedKey) {
            case ID:
                model.id = value;
                break;
            case SHORT_NAME:
                model.shortName = value;
                break;
            case GENDER_ID:
                model.genderId = NumberUtils.parseIntSafe(value);
                break;
            case COUNTRY_ID:
                model.countryId = NumberUtils.parseIntSafe(value);
                break;
            case IMAGE_MOBILE_PATH:
                model.imageMobilePath = value;
                break;
            case IMAGE_TABLE_PATH:
                model.imageTablePath = value;
                break;
            case NAME:
                model.name = value;
                break;
            case BIRTHDAY_TIME:
                model.birthdayTime = NumberUtils.parseIntSafe(value);
                break;
            case TYPE_ID:
                model.typeId = NumberUtils.parseIntSafe(value);
                break;
            case TYPE_NAME:
                model.typeName = value;
                break;
            case PARENT_NAME:
                model.parentName = value;
                break;
            case LAYOUT:
                model.layout = value;
                break;
            case COUNTRY_NAME:
                model.countryName = value;
                break;
            case RANK_TEXT:
                model.rankText = value;
                break;
            case SPORT_ID:
                // Sport ids accumulate in a set instead of overwriting, so the values 1, 1, 3
                // leave {1, 3}.
                int sportId = NumberUtils.parseIntSafe(value);
                model.sportIds.add(sportId);
                break;
            case TEAM_ID:
                // Each TEAM_ID opens a new team and registers it at once, so the team keys that
                // follow fill it in place.
                parsedTeam = new TeamInfoModel();
                parsedTeams.add(parsedTeam);
                parsedTeam.teamId = value;
                break;
            case TEAM_IMAGE:
                parsedTeam.teamImage = value;
                break;
            case TEAM_NAME:
                parsedTeam.teamName = value;
                break;
            case TEAM_PARTICIPANT_TYPE:
                parsedTeam.participantTypeId = NumberUtils.parseIntSafe(value);
                break;
            case ACTUAL_TOURNAMENT_TYPE:
                model.tableType = value;
                break;
            case ACTUAL_TOURNAMENT_TOURNAMENT_ID:
                model.tournamentId = value;
                break;
            case ACTUAL_TOURNAMENT_TOURNAMENT_STAGE_ID:
                model.tournamentStageId = value;
                break;
            default:
                break;
        }
    }

    @Override
    public void endRow(ParticipantInfoModel model) {
    }

    @Override
    public ParticipantInfoModel getParsedModel() {
        return model;
    }

    static enum ParsedKeys implements IdentAble<String> {
        ID("PAA"),
        SHORT_NAME("PAB"),
        GENDER_ID("PAC"),
        COUNTRY_ID("PAD"),
        IMAGE_MOBILE_PATH("PAF"),
        IMAGE_TABLE_PATH("PAG"),
        NAME("PAH"),
        BIRTHDAY_TIME("PAI"),
        TYPE_ID("PAJ"),
        TYPE_NAME("PAO"),
        PARENT_NAME("PAK"),
        LAYOUT("PAL"),
        COUNTRY_NAME("PAM"),
        RANK_TEXT("PAN"),
        SPORT_ID("PAE"),
        TEAM_ID("TID"),
        TEAM_IMAGE("TIM"),
        TEAM_NAME("TIN"),
        TEAM_PARTICIPANT_TYPE("TPT"),
        ACTUAL_TOURNAMENT_TYPE("TRA"),
        ACTUAL_TOURNAMENT_TOURNAMENT_ID("TRB"),
        ACTUAL_TOURNAMENT_TOURNAMENT_STAGE_ID("TRC");

        private static ParsedKeyByIdent<String, ParsedKeys> keysByIdent = new ParsedKeyByIdent<String, ParsedKeys>(
                ParsedKeys.values(), null);

        ParsedKeys(String ident) {
            this.ident = ident;
        }

        public static ParsedKeys getByIdent(String val) {
            return keysByIdent.getKey(val);
        }

        String ident;

        @Override
        public String getIdent() {
            return ident;
        }

    }

}
