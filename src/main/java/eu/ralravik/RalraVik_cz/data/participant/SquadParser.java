/*
 * Builds a Squad from a squad feed through SimpleParser's row callbacks. parse creates a fresh
 * parser, feeds it the text and returns the filled squad. startRow clears the player fields,
 * simpleParse fills them or opens a group, and endRow turns a completed row into a player. Only
 * the current group outlives a row, so each player joins the group opened by the latest earlier
 * SQG row.
 */
package eu.ralravik.RalraVik_cz.data.participant;

import eu.ralravik.javalib.net.parser.SimpleParsable;
import eu.ralravik.javalib.parser.SimpleParser;
import eu.ralravik.sharedlib.participant.page.squad.Group;
import eu.ralravik.sharedlib.participant.page.squad.Player;
import eu.ralravik.sharedlib.participant.page.squad.Squad;
import eu.ralravik.sharedlib.utils.NumberUtils;

/**
 * Parses a squad: a row "SQG÷label" opens a position group; each player row
 * "SQP÷id¬SQN÷name¬SQJ÷jersey number¬SQC÷country id¬SQCN÷country¬SQA÷age" joins the last group.
 */
final class SquadParser implements SimpleParsable {

    private final Squad squad = new Squad();
    /**
     * Set by an SQG row and kept across rows until the next SQG row replaces it.
     */
    private Group group;
    private String id;
    private String name;
    private String number;
    private int countryId;
    private String countryName;
    private int age;

    static Squad parse(String feed) {
        SquadParser parser = new SquadParser();
        SimpleParser.parse(parser, feed, null);
        return parser.squad;
    }

    @Override
    public void startFeed(Object context) {
    }

    @Override
    public void endFeed(Object context) {
    }

    @Override
    public void startRow(Object context) {
        // Resetting per row keeps one player's values out of the next row; a row with no SQA, for
        // example, gets age 0.
        id = null;
        name = null;
        number = null;
        countryId = 0;
        countryName = null;
        age = 0;
    }

    @Override
    public void endRow(Object context) {
        // A row lacking SQP or SQN, such as a pure SQG group row, adds no player.
        if (id != null && name != null) {
            if (group == null) {
                // Players that come before any SQG row share one group with an empty label,
                // created once here.
                group = new Group("");
                squad.addGroup(group);
            }
            group.addPlayer(new Player(id, name, number, countryId, countryName, age));
        }
    }

    @Override
    public void simpleParse(String ident, String value, Object context) {
        switch (ident) {
            case "SQG":
                group = new Group(value);
                squad.addGroup(group);
                break;
            case "SQP":
                id = value;
                break;
            case "SQN":
                name = value;
                break;
            case "SQJ":
                number = value;
                break;
            case "SQC":
                countryId = NumberUtils.parseIntSafe(value);
                break;
            case "SQCN":
                countryName = value;
                break;
            case "SQA":
                age = NumberUtils.parseIntSafe(value);
                break;
            default:
                break;
        }
    }

    @Override
    public Object switchContext(String ident, String value, Object context) {
        return null;
    }
}
