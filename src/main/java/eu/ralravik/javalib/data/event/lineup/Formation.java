/*
 * Holds a formation's name and each team's lines in the order they were added. getIdent reduces
 * the formation to its name and player ids, so two formations can be compared by what they draw.
 */
package eu.ralravik.javalib.data.event.lineup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Players of both teams placed on the field, line by line from the goalkeeper's line.
 */
public class Formation {

    private String name;
    private final List<FormationLine> homeLines = new ArrayList<>();
    private final List<FormationLine> awayLines = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<FormationLine> getLines(Team team) {
        // Any team other than HOME, null included, selects the away lines; addLine routes the same
        // way.
        return Collections.unmodifiableList(team == Team.HOME ? homeLines : awayLines);
    }

    public void addLine(Team team, FormationLine line) {
        (team == Team.HOME ? homeLines : awayLines).add(line);
    }

    public FormationIndent getIdent() {
        // A new ident is built on each call from the current lines, so it includes lines added
        // since the last call.
        return new FormationIndent(name, playerIds(homeLines), playerIds(awayLines));
    }

    private static List<List<String>> playerIds(List<FormationLine> lines) {
        List<List<String>> ids = new ArrayList<>();
        for (FormationLine line : lines) {
            List<String> lineIds = new ArrayList<>();
            for (Player player : line.getPlayers()) {
                // Placeholders become null, so an empty position equals any other empty position.
                // For example, a line holding the placeholder and then player "a" yields [null,
                // "a"].
                lineIds.add(player.isPlaceholder() ? null : player.getId());
            }
            ids.add(lineIds);
        }
        return ids;
    }
}
