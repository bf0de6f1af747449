/*
 * Tracks timed highlights per Type and exposes dirty flags that a caller polls to know when to
 * redraw. highlight posts a stopper on the app's shared handler, and the stopper removes the entry
 * after the duration. Highlighting the same type again cancels the previous stopper, so the timer
 * restarts.
 */
package eu.ralravik.RalraVik_cz;

import java.util.HashMap;

public class Highlighter {

    protected HashMap<Type, Runnable> highlights = new HashMap<>();
    protected boolean updated;

    protected boolean updatedDetail;
    protected int detailUpdatedDisablersCount;
    protected int detailUpdatedDisablers = 2;

    public interface HighlightStop {
        void onStop();
    }

    public enum Type {
        HOME_CURRENT_SCORE,
        AWAY_CURRENT_SCORE,
        STAGE,
        PLAYER_HOLE,
        PAR_DIFF,
        PLAYER_RANK,
        COLUMNS_NONE,
        COLUMNS_JUMP1,
        COLUMNS_JUMP2,
        COLUMNS_JUMPS_COUNT,
        COLUMNS_POINTS,
        COLUMNS_SHOOTING,
        COLUMNS_TIME_GAP
    }

    public void highlight(Type type, long duration) {
        highlight(type, duration, null);
    }

    /**
     * Example: highlighting STAGE for 500 ms during an active 2000 ms highlight cancels the old
     * stopper, so it ends 500 ms from now and the earlier highlightStop is never called.
     */
    public void highlight(final Type type, long duration, final HighlightStop highlightStop) {
        Runnable stopper = highlights.get(type);
        App.getInstance().getHandler().removeCallbacks(stopper);
        stopper = new Runnable() {
            @Override
            public void run() {
                highlights.remove(type);
                if (highlightStop != null) {
                    highlightStop.onStop();
                }
                updated = true;
            }
        };
        highlights.put(type, stopper);
        App.getInstance().getHandler().postDelayed(stopper, duration);
        // updated is set both when a highlight starts and when its stopper fires, so the caller
        // redraws on each change.
        updated = true;
    }

    public boolean isHighlighted(Type type) {
        return highlights.get(type) != null;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public boolean isUpdatedDetail() {
        return updatedDetail;
    }

    /**
     * After a true call, the next false still leaves updatedDetail true, because the count becomes
     * 1 and 2 > 1. A second false in a row makes the count 2, and 2 > 2 clears the flag.
     */
    public void setUpdatedDetail(boolean updatedDetail) {
        if (updatedDetail) {
            detailUpdatedDisablersCount = 0;
        } else {
            detailUpdatedDisablersCount++;
        }
        this.updatedDetail = updatedDetail || detailUpdatedDisablers > detailUpdatedDisablersCount;
    }
}
