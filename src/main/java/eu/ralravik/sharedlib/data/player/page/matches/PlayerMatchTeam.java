package eu.ralravik.sharedlib.data.player.page.matches;

/**
 * One side of a match in a player's match list.
 */
public class PlayerMatchTeam {

    private final String name;
    private final String imageId;
    private final String score;
    private final String scoreFT;

    /**
     * @param scoreFT score after full time, null when it is the final score
     */
    public PlayerMatchTeam(String name, String imageId, String score, String scoreFT) {
        this.name = name;
        this.imageId = imageId;
        this.score = score;
        this.scoreFT = scoreFT;
    }

    public String getName() {
        return name;
    }

    public String getImageId() {
        return imageId;
    }

    public String getScore() {
        return score;
    }

    public String getScoreFT() {
        return scoreFT;
    }
}
