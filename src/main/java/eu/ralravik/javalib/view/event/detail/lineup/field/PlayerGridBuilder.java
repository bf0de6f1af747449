package eu.ralravik.javalib.view.event.detail.lineup.field;

/**
 * Collects the sizes of a lineup field and its players and builds a grid of that many rows. The
 * reverse order (for the away team, drawn from the bottom up and mirrored) is kept between builds.
 */
public class PlayerGridBuilder {

    private int playerWidth;
    private int playerHeight;
    private int fieldWidth;
    private int fieldHeight;
    private int linesCount;
    private boolean reversePlayerOrder;

    public PlayerGridBuilder setPlayerWidth(int playerWidth) {
        this.playerWidth = playerWidth;
        return this;
    }

    public PlayerGridBuilder setPlayerHeight(int playerHeight) {
        this.playerHeight = playerHeight;
        return this;
    }

    public PlayerGridBuilder setFieldWidth(int fieldWidth) {
        this.fieldWidth = fieldWidth;
        return this;
    }

    public PlayerGridBuilder setFieldHeight(int fieldHeight) {
        this.fieldHeight = fieldHeight;
        return this;
    }

    public PlayerGridBuilder setLinesCount(int linesCount) {
        this.linesCount = linesCount;
        return this;
    }

    public PlayerGridBuilder setReversePlayerOrder(boolean reversePlayerOrder) {
        this.reversePlayerOrder = reversePlayerOrder;
        return this;
    }

    public PlayerGrid build() {
        return new PlayerGridImpl(playerWidth, playerHeight, fieldWidth, fieldHeight, reversePlayerOrder, linesCount);
    }
}
