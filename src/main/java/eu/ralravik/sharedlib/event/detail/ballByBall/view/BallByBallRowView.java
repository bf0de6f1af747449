package eu.ralravik.sharedlib.event.detail.ballByBall.view;

/**
 * Platform view of one over in the cricket ball-by-ball list: the over, its runs, the score after
 * it, who bowled to whom, and one slot per ball.
 */
public interface BallByBallRowView {

    void fillOvers(String overs);

    void fillRuns(String runs);

    void fillScore(String score);

    void fillBowlerToBatsmanInfo(String bowlerToBatsmanInfo);

    int getBallTextSizeNormal();

    int getBallTextSizeSmall();

    /**
     * @param backgroundResource colour code of the ball's kind (four, six, wicket, other)
     */
    void showBallView(int ballPosition, int backgroundResource, String ballText, int textSize);

    void hideBallView(int ballPosition);

    int getMaxBallsCount();
}
