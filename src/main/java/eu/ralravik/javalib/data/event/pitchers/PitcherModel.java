package eu.ralravik.javalib.data.event.pitchers;

/**
 * A baseball starting pitcher with his season record, as the feed gives it.
 */
public interface PitcherModel {

    String getName();

    String getWins();

    String getLosses();
}
