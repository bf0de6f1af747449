/*
 * Turns a player-matches feed into one list row per match. Keys of a row fill per-row fields, and
 * at the row's end they are built into a match model with two teams, a winner, a result and stats.
 * Team keys not handled by the switch are routed by letter into the home or away array. All rows
 * share one view manager, created on first use.
 */
package eu.ralravik.RalraVik_cz.data.player.page;

import eu.ralravik.RalraVik_cz.view.event.detail.TabFragmentListableWrapper;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.playerpage.PlayerMatchRowFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.javalib.net.parser.SimpleParsable;
import eu.ralravik.javalib.parser.SimpleParser;
import eu.ralravik.sharedlib.data.participant.ParticipantType;
import eu.ralravik.sharedlib.data.player.page.matches.PlayerMatchModel;
import eu.ralravik.sharedlib.data.player.page.matches.PlayerMatchTeam;
import eu.ralravik.sharedlib.data.player.page.stats.PlayerStatsData;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A player's matches, a row each: MI event id, MT start time (seconds), MHN/MHI/MHS/MHF and
 * MAN/MAI/MAS/MAF the home and away team's name, image, score and full-time score, MW the winner
 * (1 home, 2 away), MR the result of the player's team (w, dw, d, dl, l), and the player's stats
 * MSA absence text, MSM minutes, MSG goals, MSY yellow, MSYR yellow-red and MSR red cards.
 */
final class PlayerMatchesParser implements SimpleParsable {

    /**
     * Shared by every parser and every row; set only through getRowManager.
     */
    private static ConvertViewManager<PlayerMatchModel> rowManager;

    private final List<TabFragment.TabListableInterface> rows = new ArrayList<>();
    private String eventId;
    private long startTime;
    /**
     * Indexed by the letters of "NISF" in parseTeamKey: 0 name, 1 image, 2 score, 3 full-time
     * score.
     */
    private final String[] home = new String[4];
    private final String[] away = new String[4];
    private ParticipantType winner;
    private String result;
    private PlayerStatsData stats;

    static List<TabFragment.TabListableInterface> parse(String feed) {
        PlayerMatchesParser parser = new PlayerMatchesParser();
        SimpleParser.parse(parser, feed, null);
        return parser.rows;
    }

    /**
     * Synchronized so that parses on different threads create and share a single manager.
     */
    private static synchronized ConvertViewManager<PlayerMatchModel> getRowManager() {
        if (rowManager == null) {
            rowManager = PlayerMatchRowFactory.makeConvertViewManager();
        }
        return rowManager;
    }

    @Override
    public void startRow(Object context) {
        eventId = null;
        startTime = 0;
        for (int i = 0; i < 4; i++) {
            home[i] = "";
            away[i] = "";
        }
        // No full-time score unless the row has one: the row then shows none.
        home[3] = null;
        away[3] = null;
        winner = null;
        result = "";
        // A fresh stats object each row, so rows never share one.
        stats = new PlayerStatsData();
    }

    @Override
    public void endRow(Object context) {
        // A row without an event id (MI) is dropped.
        if (eventId == null) {
            return;
        }
        PlayerMatchModel model = new PlayerMatchModel(eventId, startTime,
                new PlayerMatchTeam(home[0], home[1], home[2], home[3]),
                new PlayerMatchTeam(away[0], away[1], away[2], away[3]), winner, result, stats);
        rows.add(new TabFragmentListableWrapper<>(model, getRowManager(), TabFragment.TabListableInterface.ViewType.PLAYER_ROW_MATCH));
    }

    @Override
    public void simpleParse(String ident, String value, Object context) {
        switch (ident) {
            case "MI":
                eventId = value;
                break;
            case "MT":
                // A missing or unparsable time gives 0.
                startTime = NumberUtils.parseLongSafe(value, 0);
                break;
            case "MW":
                // Any value other than "1" or "2" leaves the winner null.
                winner = "1".equals(value) ? ParticipantType.HOME : "2".equals(value) ? ParticipantType.AWAY : null;
                break;
            case "MR":
                result = value;
                break;
            case "MSA":
                stats.setData(PlayerStatsData.Type.ABSENCE_TEXT, value);
                break;
            case "MSM":
                stats.setData(PlayerStatsData.Type.MINUTES, value);
                break;
            case "MSG":
                stats.setData(PlayerStatsData.Type.GOALS, value);
                break;
            case "MSY":
                stats.setData(PlayerStatsData.Type.CARDS_YELLOW, value);
                break;
            case "MSYR":
                stats.setData(PlayerStatsData.Type.CARDS_YELLOW_RED, value);
                break;
            case "MSR":
                stats.setData(PlayerStatsData.Type.CARDS_RED, value);
                break;
            default:
                // Remaining keys may be team keys such as MHN or MAF; anything else is ignored
                // there.
                parseTeamKey(ident, value);
                break;
        }
    }

    private void parseTeamKey(String ident, String value) {
        // Only three-letter keys starting with 'M' are team keys; longer stat keys like MSYR never
        // get here, because the switch catches them first.
        if (ident.length() != 3 || ident.charAt(0) != 'M') {
            return;
        }
        String[] team = ident.charAt(1) == 'H' ? home : ident.charAt(1) == 'A' ? away : null;
        // For example "MAS" picks away and 'S' at index 2, so away[2] gets the score; a letter
        // outside "NISF" or a second letter other than 'H' or 'A' is ignored.
        int field = "NISF".indexOf(ident.charAt(2));
        if (team != null && field >= 0) {
            team[field] = value;
        }
    }

    @Override
    public void startFeed(Object context) {
    }

    @Override
    public void endFeed(Object context) {
    }

    @Override
    public Object switchContext(String ident, String value, Object context) {
        return null;
    }
}
