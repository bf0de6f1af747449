package eu.ralravik.javalib.view.event.detail.lineup.field;

/**
 * A player (or a row of players) would be placed outside the field.
 */
public class PlayerOutOfFieldException extends Exception {

    public PlayerOutOfFieldException(String message) {
        super(message);
    }
}
