/*
 * Mutable PitcherModel whose fields stay null until set; the setters exist only on this class, so
 * code holding just the interface can read it but not fill it.
 */
package eu.ralravik.javalib.data.event.pitchers;

public class PitcherModelImpl implements PitcherModel {

    private String name;
    private String wins;
    private String losses;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getWins() {
        return wins;
    }

    public void setWins(String wins) {
        this.wins = wins;
    }

    @Override
    public String getLosses() {
        return losses;
    }

    public void setLosses(String losses) {
        this.losses = losses;
    }
}
