package eu.ralravik.sharedlib.scoreFormatter.result;

/**
 * Score of both sides as shown, e.g. "245/6" (live parts may be wrapped in <L></L>). Never null.
 */
public final class EventScore {

    private final String homeScore;
    private final String awayScore;

    public EventScore(String homeScore, String awayScore) {
        this.homeScore = homeScore == null ? "" : homeScore;
        this.awayScore = awayScore == null ? "" : awayScore;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public String getAwayScore() {
        return awayScore;
    }
}
