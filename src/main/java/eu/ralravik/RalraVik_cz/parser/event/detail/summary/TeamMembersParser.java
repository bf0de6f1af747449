/*
 * Reads team-member key groups and passes each finished player to the shared TeamMembersModel.
 * Side, id and name are remembered across calls, and only the country key calls addPlayer. The
 * country key must therefore come last for each player, and a field not resent carries over from
 * the previous player. startParse re-initialises the model; endParse does nothing.
 */
package eu.ralravik.RalraVik_cz.parser.event.detail.summary;

import eu.ralravik.javalib.data.event.lineup.Team;
import eu.ralravik.javalib.parser.ParserPartial;
import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;
import eu.ralravik.sharedlib.utils.NumberUtils;

public class TeamMembersParser implements ParserPartial<TeamMembersModel> {

    private TeamMembersModel teamMembers;
    /**
     * These hold the latest value of each key and are never cleared, neither between players nor
     * between feeds.
     */
    private Team team;
    private String teamPlayerId;
    private String teamMemberName;

    public TeamMembersParser(TeamMembersModel teamMembers) {
        this.teamMembers = teamMembers;
    }

    @Override
    public void startParse() {
        teamMembers.init();
    }

    @Override
    public boolean parse(String key, String value) {
        final ParsedKeys parsedKey = ParsedKeys.getByIdent(key);

        if (parsedKey == null) {
            // Returning false lets the caller try the key elsewhere.
            return false; // key was not match team member parser
        }

        switch (parsedKey) {
            case TEAM_MEMBER_SIDE:
                // Side 1 means HOME and any other number means AWAY; for example, 2 gives AWAY.
                team = NumberUtils.parseIntSafe(value) == 1 ? Team.HOME : Team.AWAY;
                break;
            case TEAM_MEMBER_ID:
                teamPlayerId = value;
                break;
            case TEAM_MEMBER_NAME:
                teamMemberName = value;
                break;
            case TEAM_MEMBER_COUNTRY_ID:
                // The country key completes a player using whatever side, id and name were seen
                // last, which may still be null if none arrived before it.
                teamMembers.addPlayer(team, teamPlayerId, teamMemberName, NumberUtils.parseIntSafe(value));
                break;
        }

        return true;
    }

    @Override
    public TeamMembersModel getParsedModel() {
        // This is the same model instance given to the constructor, and it accumulates the players
        // itself.
        return teamMembers;
    }

    @Override
    public void endParse() {

    }

    private enum ParsedKeys implements IdentAble<String> {
        TEAM_MEMBER_SIDE("TMS"),
        TEAM_MEMBER_NAME("TMN"),
        TEAM_MEMBER_COUNTRY_ID("TMC"),
        TEAM_MEMBER_ID("TMI");

        private String ident;

        ParsedKeys(String ident) {
            this.ident = ident;
        }

        private static ParsedKeyByIdent<String, ParsedKeys> keysByIdent = new ParsedKeyByIdent<>(ParsedKeys.values(), null);

        @Override
        public String getIdent() {
            return ident;
        }

        public static ParsedKeys getByIdent(String ident) {
            return keysByIdent.getKey(ident);
        }
    }

}
