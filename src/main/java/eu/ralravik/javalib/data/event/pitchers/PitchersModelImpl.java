/*
 * Holds the home and away pitcher, each null until its setter runs; the setters are not on
 * PitchersModel, so only code with this concrete type can fill it.
 */
package eu.ralravik.javalib.data.event.pitchers;

public class PitchersModelImpl implements PitchersModel {

    private PitcherModel pitcherHome;
    private PitcherModel pitcherAway;

    @Override
    public PitcherModel getPitcherHome() {
        return pitcherHome;
    }

    public void setPitcherHome(PitcherModel pitcherHome) {
        this.pitcherHome = pitcherHome;
    }

    @Override
    public PitcherModel getPitcherAway() {
        return pitcherAway;
    }

    public void setPitcherAway(PitcherModel pitcherAway) {
        this.pitcherAway = pitcherAway;
    }
}
