package eu.ralravik.javalib.data.event.pitchers;

public interface PitchersModel {

    /**
     * Null when the feed names none.
     */
    PitcherModel getPitcherHome();

    PitcherModel getPitcherAway();
}
