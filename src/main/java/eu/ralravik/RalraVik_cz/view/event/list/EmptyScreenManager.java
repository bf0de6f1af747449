package eu.ralravik.RalraVik_cz.view.event.list;

/**
 * Shows or hides the screen that stands in for an empty list.
 */
public interface EmptyScreenManager {

    interface OnDayChangeListener {
        /**
         * @param change days to move, -1 for the previous day and 1 for the next one
         */
        void onDayChange(int change);
    }

    void show();

    void hide();
}
