package eu.ralravik.sharedlib.data.player.page.matches;

import eu.ralravik.sharedlib.data.participant.ParticipantType;
import eu.ralravik.sharedlib.data.player.page.stats.PlayerStatsData;

/**
 * One match in a player's match list.
 */
public class PlayerMatchModel {

    private final String eventId;
    private final long eventStartTime;
    private final PlayerMatchTeam home;
    private final PlayerMatchTeam away;
    private final ParticipantType winner;
    private final String winnerIconSuffix;
    private final PlayerStatsData stats;

    /**
     * @param eventStartTime   in seconds
     * @param winner           null for a draw or an unfinished match
     * @param winnerIconSuffix result of the player's team: "w", "dw", "d", "dl" or "l"
     */
    public PlayerMatchModel(String eventId, long eventStartTime, PlayerMatchTeam home, PlayerMatchTeam away,
                            ParticipantType winner, String winnerIconSuffix, PlayerStatsData stats) {
        this.eventId = eventId;
        this.eventStartTime = eventStartTime;
        this.home = home;
        this.away = away;
        this.winner = winner;
        this.winnerIconSuffix = winnerIconSuffix;
        this.stats = stats == null ? new PlayerStatsData() : stats;
    }

    public String getEventId() {
        return eventId;
    }

    public long getEventStartTime() {
        return eventStartTime;
    }

    public PlayerMatchTeam getHome() {
        return home;
    }

    public PlayerMatchTeam getAway() {
        return away;
    }

    public ParticipantType getWinner() {
        return winner;
    }

    public String getWinnerIconSuffix() {
        return winnerIconSuffix;
    }

    public PlayerStatsData getStats() {
        return stats;
    }
}
