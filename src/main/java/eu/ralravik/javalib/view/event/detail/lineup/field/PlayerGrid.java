package eu.ralravik.javalib.view.event.detail.lineup.field;

/**
 * Positions of players on a lineup field, handed out row by row.
 */
public interface PlayerGrid {

    /**
     * Starts the next row of playersCount players and returns its top y position.
     */
    int getNextY(int playersCount) throws PlayerOutOfFieldException;

    /**
     * Left x position of the next player of the current row.
     */
    int getNextX() throws PlayerOutOfFieldException;
}
