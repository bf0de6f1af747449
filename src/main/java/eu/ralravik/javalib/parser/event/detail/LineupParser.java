package eu.ralravik.javalib.parser.event.detail;

import eu.ralravik.javalib.data.event.lineup.GroupType;
import eu.ralravik.javalib.data.event.lineup.Lineup;
import eu.ralravik.javalib.data.event.lineup.Player;
import eu.ralravik.javalib.data.event.lineup.PlayerType;
import eu.ralravik.javalib.data.event.lineup.Team;
import eu.ralravik.javalib.data.event.lineup.builder.FormationBuilder;
import eu.ralravik.javalib.data.event.lineup.builder.FormationLineBuilder;
import eu.ralravik.javalib.data.event.lineup.builder.GroupBuilder;
import eu.ralravik.javalib.data.event.lineup.builder.IncidentBuilder;
import eu.ralravik.javalib.data.event.lineup.builder.LineupBuilder;
import eu.ralravik.javalib.data.event.lineup.builder.PlayerBuilder;
import eu.ralravik.javalib.data.event.lineup.factory.ModelFactory;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.javalib.utils.StringUtils;
import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;
import eu.ralravik.sharedlib.utils.NumberUtils;

/**
 * Parses lineup feed into groups of players and formations.
 */
public class LineupParser implements Parser<Lineup> {

    private final ModelFactory modelFactory;

    /**
     * List of parsed features (identificator string, for example "LA")
     */
    private static enum ParsedKeys implements IdentAble<String> {
        MODEL_NAME("LA"), // lineup formation name

        FORMATION_NAME ("LB"), // name of group and formation
        FORMATION_LINE ("LC"), // team of following disposition lines (1 home, otherwise away)
        FORMATION_DISPOSTION ("LD"), // formation disposition, for example 4-4-2

        ROW_ID ("LH"), // row identificator (Player)
        PLAYER_ID ("LP"), // player ID
        PLAYER_FULL_NAME ("LI"), // player full name
        PLAYER_NUMBER ("LJ"), // player jersey number (aka player number)
        SHORT_NAME ("LN"), // player short name
        PLAYER_POSITION ("LL"), // player position in formation
        PLAYER_COUNTRY ("LO"), // player country
        PLAYER_INCIDENT("LII"), // player incident
        PLAYER_POSITION_ID("LK"), // player position ID
        PLAYER_TYPE("LG"), // type of player
        PLAYER_GROUP_TYPE("LGT"); // type of group

        public String ident;

        private static ParsedKeyByIdent<String, ParsedKeys> keysByIdent = new ParsedKeyByIdent<String, ParsedKeys>(values(), null);

        ParsedKeys(String ident) {
            this.ident = ident;
        }

        @Override
        public String getIdent() {
            return this.ident;
        }

        public static ParsedKeys getByIdent(String ident) {
            return keysByIdent.getKey(ident);
        }
    }

    public LineupParser(ModelFactory modelFactory) {
        this.modelFactory = modelFactory;
    }

    // data for row player
    private boolean isRowPlayer = false;
    private Team team;

    // data for formation line
    private int[] formationLineDisposition; // number of players in each formation line, for example 4-4-2 -> [4, 4, 2]
    private FormationLineBuilder[] formationLineBuilders; // builders of single formation lines
    private Player playerGoalkeeperHome;
    private Player playerGoalkeeperAway;
    private Player[][] players; // players on positions of formation lines


    private int playerFormationLineId; // formation line index of current player, -1 when not in formation
    private int playerFormationLinePos; // position of current player in its formation line
    private PlayerType playerType; // type of current player

    private GroupBuilder groupBuilder;
    private FormationBuilder formationBuilder;
    private PlayerBuilder playerBuilder;
    private LineupBuilder lineupBuilder;
    private boolean isPlayerInFormation; // does current group have a player with position in formation


    @Override
    public void startFeed(Lineup model) {
        // Each feed starts a new builder. The model argument is not used.
        this.lineupBuilder = new LineupBuilder(modelFactory.lineup());
        // empty default formation name
        lineupBuilder.setFormationName("");
        team = null;
        playerGoalkeeperHome = null;
        playerGoalkeeperAway = null;
    }

    @Override
    public void endFeed(Lineup model) {
        // Lines are flushed before the formation is built, because they are added into
        // formationBuilder.
        addGroupIfCreated();
        addFormationLinesIfCreated();
        addFormationIfCreated();
    }

    @Override
    public void startRow(Lineup m) {
    }

    @Override
    public void endRow(Lineup model) {
        // Only rows that carried an LH column add a player.
        if (isRowPlayer) {
            addPlayerIfCreated();
            isRowPlayer = false;
        }
    }

    @Override
    public Lineup getParsedModel() {
        // The lineup is built anew on every call.
        return lineupBuilder.build();
    }

    @Override
    public void parse(Lineup row, String column, String value) {
        ParsedKeys key = ParsedKeys.getByIdent(column);
        if (key != null) {
            switch (key) {
                case MODEL_NAME:
                    lineupBuilder.setFormationName(value);
                    break;
                case FORMATION_NAME:
                    // LB opens both a new group and a new formation. The previous group and
                    // formation are flushed first, so their players are not mixed into the new
                    // ones.
                    addGroupIfCreated(); // add previous group with its players
                    groupBuilder = new GroupBuilder(modelFactory.group());
                    groupBuilder.setName(value);

                    // The pending lines must go into the old formationBuilder before it is built
                    // and replaced.
                    addFormationLinesIfCreated(); // add previous lines with their players
                    addFormationIfCreated(); // add previous formation
                    playerGoalkeeperHome = null;
                    playerGoalkeeperAway = null;
                    formationBuilder = new FormationBuilder(modelFactory.formation());
                    formationBuilder.setName(value);

                    // The new formation is kept only if one of its players later gets a position.
                    isPlayerInFormation = false;
                    break;
                case PLAYER_GROUP_TYPE:
                    // This expects an LB column earlier in the feed, because groupBuilder is set
                    // only there.
                    groupBuilder.setType(GroupType.getById(NumberUtils.parseIntSafe(value)));
                    break;
                case FORMATION_LINE:
                    // Pending lines are flushed with the previous team, because
                    // addFormationLinesIfCreated() reads the team field when it runs.
                    addFormationLinesIfCreated(); // add previous lines of current group
                    // Any value other than 1 gives AWAY.
                    team = NumberUtils.parseIntSafe(value) == 1 ? Team.HOME : Team.AWAY;
                    break;
                case FORMATION_DISPOSTION:
                    // For example, "4-4-2" gives [4, 4, 2], which means three line builders with
                    // 4, 4 and 2 player slots.
                    formationLineDisposition = StringUtils.splitIntBy(value, "\\-"); // value is for example format 4-4-2, separator is '-'
                    formationLineBuilders = new FormationLineBuilder[formationLineDisposition.length];
                    players = new Player[formationLineDisposition.length][];
                    for (int formationLineIndex = 0; formationLineIndex < formationLineBuilders.length; formationLineIndex++) { // fill formation line builders and companion players arrays
                        formationLineBuilders[formationLineIndex] = new FormationLineBuilder(modelFactory.formationLine());
                        players[formationLineIndex] = new Player[formationLineDisposition[formationLineIndex]];
                    }
                    break;
                case ROW_ID:
                    isRowPlayer = true;
                    playerBuilder = new PlayerBuilder(modelFactory.player());
                    playerBuilder.setTeam(team);
                    // A player without an LJ column, or with LJ "0", keeps the number -1.
                    playerBuilder.setNumber(-1); // -1 is default player number
                    // The line id is reset so that a player without LL is not placed on the line
                    // of the previous row.
                    playerFormationLineId = -1;
                    playerType = null;
                    break;
                case PLAYER_ID:
                    playerBuilder.setId(value);
                    break;
                case PLAYER_TYPE:
                    // The type is kept in a field because addPlayerIfCreated() checks it for the
                    // goalkeeper.
                    playerType = PlayerType.getById(NumberUtils.parseIntSafe(value));
                    playerBuilder.setType(playerType);
                    break;
                case PLAYER_FULL_NAME:
                    playerBuilder.setName(value);
                    break;
                case SHORT_NAME:
                    playerBuilder.setShortName(value);
                    break;
                case PLAYER_POSITION: // player position puts player on field when it also have formation line
                    // The position is 1-based across all lines and must lie between 1 and the sum
                    // of the disposition.
                    int position = NumberUtils.parseIntSafe(value, -1);
                    if (position != -1 && formationLineDisposition != null) {
                        isPlayerInFormation = true;
                        int formationLineIndex = 0;
                        while (position - formationLineDisposition[formationLineIndex] > 0) { // get formation line index
                            position -= formationLineDisposition[formationLineIndex]; // reduce position by size of formation line (aka disposition)
                            formationLineIndex++;
                        }
                        playerFormationLineId = formationLineIndex;
                        playerFormationLinePos = position - 1; // 1st lane is index 0
                    }
                    break;
                case PLAYER_NUMBER:
                    int number = -1; // player not have to have number, default is -1
                    // Both "0" and unparsable text leave the default of -1.
                    if (!value.equals("0")) { // 0 means no number
                        number = NumberUtils.parseIntSafe(value, -1);
                    }
                    if (number != -1) {
                        playerBuilder.setNumber(number);
                    }
                    break;
                case PLAYER_COUNTRY: // when id == -1 then not present
                    int countryId = NumberUtils.parseIntSafe(value, -1);
                    if (countryId != -1) {
                        playerBuilder.setCountryId(countryId);
                    }
                    break;
                case PLAYER_INCIDENT: // if id == -1, incident not set. Because it is same as when incident is empty
                    int incidentId = NumberUtils.parseIntSafe(value, -1);
                    if (incidentId != -1) {
                        playerBuilder.addIncident(new IncidentBuilder(modelFactory.incident()).setId(incidentId).build());
                    }
                default:
                    break;
            }
        }
    }

    /**
     * Add group to LineupBuilder if created
     */
    private void addGroupIfCreated() {
        if (groupBuilder != null) {
            lineupBuilder.addGroup(groupBuilder.build());
        }
        groupBuilder = null;
    }

    /**
     * Add formation lines to FormationBuilder if created
     */
    private void addFormationLinesIfCreated() {
        // null disposition means no lines are pending
        if (formationLineDisposition == null) return;

        // All pending lines belong to one team, the one last set by LC.
        boolean isHomeLine = team == Team.HOME;

        for (int formationLineIndex = 0; formationLineIndex < formationLineBuilders.length; formationLineIndex++) { // fill formation line builders
            for (int playerIndex = 0; playerIndex < players[formationLineIndex].length; playerIndex++) {
                Player player = players[formationLineIndex][playerIndex];
                if (player == null) { // if position don't have player, then check if is goalkeeper and add him else add placeholder
                    Player playerGoalkeeper = isHomeLine ? playerGoalkeeperHome : playerGoalkeeperAway;
                    if ((formationLineIndex == 0 && playerIndex == 0) && playerGoalkeeper != null) {
                        formationLineBuilders[formationLineIndex].addPlayer(playerGoalkeeper);
                    } else {
                        formationLineBuilders[formationLineIndex].addPlayer(Player.EMPTY_PLAYER_PLACEHOLDER); // add placeholder
                    }
                } else {
                    formationLineBuilders[formationLineIndex].addPlayer(player);
                }
            }
            if (isHomeLine) { // add to correct array for formation
                formationBuilder.addHomeLine(formationLineBuilders[formationLineIndex].build());
            } else {
                formationBuilder.addAwayLine(formationLineBuilders[formationLineIndex].build());
            }
        }
        // lines were added, mark them as done
        formationLineDisposition = null;
    }

    /**
     * Add formation to LineupBuilder if created
     */
    private void addFormationIfCreated() {
        // add formation only when some player has a position in it
        if (isPlayerInFormation && formationBuilder != null) {
            lineupBuilder.addFormation(formationBuilder.build());
        }
        // The builder is cleared even when it is not added, so the next LB starts clean.
        formationBuilder = null;
    }

    /**
     * Add player only if is created
     */
    private void addPlayerIfCreated() {
        if (playerBuilder == null) return; // null means is not created

        Player player = playerBuilder.build(); // prepare player to add

        // add player to group
        if (team == Team.HOME) {
            // A player appears in the group regardless of formation. When no LC has been seen,
            // team is null and the player goes to away.
            groupBuilder.addHomePlayer(player);
        } else {
            groupBuilder.addAwayPlayer(player);
        }
        // if player is on field (playerFormationLineId is known), then set it to players 2dArr
        if (playerFormationLineId != -1) {
            // Only the line index is checked against players here.
            if (players != null && players.length > playerFormationLineId) {
                players[playerFormationLineId][playerFormationLinePos] = player; // add player to processed formation line
            }
            if (playerType == PlayerType.GOALKEEPER) { // if is goalkeeper, then set it to correct goalkeeper variable
                if (team == Team.HOME) {
                    playerGoalkeeperHome = player;
                } else {
                    playerGoalkeeperAway = player;
                }
            }
        }
        playerBuilder = null;
    }
}
