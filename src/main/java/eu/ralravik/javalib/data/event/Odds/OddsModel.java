package eu.ralravik.javalib.data.event.Odds;

/**
 * Odds of one event in one betting type, as an event row shows them.
 */
public interface OddsModel {

    /**
     * Null when the event has no odds.
     */
    Type getType();

    boolean isAvailable(Outcome outcome);

    /**
     * The odd as text, null when there is none.
     */
    String getValue(Outcome outcome);

    /**
     * Direction of the last change: positive up, negative down, 0 none.
     */
    int getChange(Outcome outcome);

    /**
     * Outcome that won, null when not known.
     */
    Outcome getWinner();

    boolean isShowWinnerOdd();
}
