package eu.ralravik.RalraVik_cz.view.event.list;

/**
 * Shows or hides the screen that stands in for an empty list.
 */
public interface EmptyScreenManager {

    interface OnDayChangeListener {
        /**
         * @param change the day to show, relative to today (-1 yesterday)
         */
        void onDayChange(int change);
    }

    void show();

    void hide();
}
