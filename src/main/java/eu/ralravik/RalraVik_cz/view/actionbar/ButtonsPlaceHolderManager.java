package eu.ralravik.RalraVik_cz.view.actionbar;

import android.view.View;

/**
 * Balances the two sides of the action bar with empty placeholders so the title stays centred.
 */
public interface ButtonsPlaceHolderManager {

    enum Side {
        LEFT,
        RIGHT
    }

    void registerButton(View button, Side side);

    void updatePlaceHoldersVisibility();

    void registerOnLayoutChangeListener();
}
