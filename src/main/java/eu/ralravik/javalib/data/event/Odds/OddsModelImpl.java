/*
 * Setters fill the fields and the interface getters read them. Each lookup tolerates a missing map
 * or a missing key instead of failing. recycle returns every field to the state of a new instance,
 * so the same object can be filled again for the next row.
 */
package eu.ralravik.javalib.data.event.Odds;

import java.util.Map;

/**
 * Reusable odds model: the maps are the caller's, keyed by outcome, and recycle lets go of them.
 */
public class OddsModelImpl implements OddsModel {

    private Type type;
    private Map<Outcome, Boolean> availables;
    private Map<Outcome, String> values;
    private Map<Outcome, Integer> changes;
    private Outcome winner;
    private boolean showWinnerOdd;

    public void setType(Type type) {
        this.type = type;
    }

    public void setAvailables(Map<Outcome, Boolean> availables) {
        this.availables = availables;
    }

    public void setValues(Map<Outcome, String> values) {
        this.values = values;
    }

    public void setChanges(Map<Outcome, Integer> changes) {
        this.changes = changes;
    }

    public void setWinner(Outcome winner) {
        this.winner = winner;
    }

    public void setShowWinnerOdd(boolean showWinnerOdd) {
        this.showWinnerOdd = showWinnerOdd;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public boolean isAvailable(Outcome outcome) {
        // A null map and a missing key both read as not available. For example, with availables
        // {O_1=true}, the result is false for O_X.
        Boolean available = availables == null ? null : availables.get(outcome);
        return available != null && available;
    }

    @Override
    public String getValue(Outcome outcome) {
        // Returns null both when no values map is set and when the outcome has no entry.
        return values == null ? null : values.get(outcome);
    }

    @Override
    public int getChange(Outcome outcome) {
        // A missing map or key gives 0, meaning no change. With {O_2=-1}, the result is -1 for O_2
        // and 0 for O_1.
        Integer change = changes == null ? null : changes.get(outcome);
        return change == null ? 0 : change;
    }

    @Override
    public Outcome getWinner() {
        return winner;
    }

    @Override
    public boolean isShowWinnerOdd() {
        return showWinnerOdd;
    }

    /**
     * The maps are dropped, not cleared, so the maps the caller passed in stay intact.
     */
    public void recycle() {
        type = null;
        availables = null;
        values = null;
        changes = null;
        winner = null;
        showWinnerOdd = false;
    }
}
