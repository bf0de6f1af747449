package eu.ralravik.RalraVik_cz.data.event.list;

/**
 * The last-match scores of the two teams of an upcoming event (home team's and away team's last
 * results, each as home:away); 10000000 stands for an unknown score.
 */
public class EventsPlan {

    public static final int UNKNOWN = 10000000;

    public final int homeLastMatchScoreHome;
    public final int homeLastMatchScoreAway;
    public final int awayLastMatchScoreHome;
    public final int awayLastMatchScoreAway;

    public EventsPlan(int homeLastMatchScoreHome, int homeLastMatchScoreAway, int awayLastMatchScoreHome, int awayLastMatchScoreAway) {
        this.homeLastMatchScoreHome = homeLastMatchScoreHome;
        this.homeLastMatchScoreAway = homeLastMatchScoreAway;
        this.awayLastMatchScoreHome = awayLastMatchScoreHome;
        this.awayLastMatchScoreAway = awayLastMatchScoreAway;
    }

    public boolean hasHomeLastMatch() {
        return homeLastMatchScoreHome != UNKNOWN && homeLastMatchScoreAway != UNKNOWN;
    }

    public boolean hasAwayLastMatch() {
        return awayLastMatchScoreHome != UNKNOWN && awayLastMatchScoreAway != UNKNOWN;
    }
}
