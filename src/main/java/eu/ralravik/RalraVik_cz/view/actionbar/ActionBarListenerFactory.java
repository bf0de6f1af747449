package eu.ralravik.RalraVik_cz.view.actionbar;

import eu.ralravik.RalraVik_cz.EventListActivity;

public final class ActionBarListenerFactory {

    private ActionBarListenerFactory() {
    }

    /**
     * On the main screen the left button opens and closes the sport menu.
     */
    public static ActionBarListener makeInstance(final EventListActivity activity) {
        return new ActionBarListener() {
            @Override
            public void onLeftButtonClicked() {
                activity.toggleMenu();
            }
        };
    }
}
