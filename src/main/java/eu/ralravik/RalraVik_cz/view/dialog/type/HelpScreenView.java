/*
 * Help overlay that closes its help screen when a touch it consumes ends. The base dialog consumes
 * touches only while the overlay is visible.
 */
package eu.ralravik.RalraVik_cz.view.dialog.type;

import android.content.Context;
import android.view.MotionEvent;

import eu.ralravik.RalraVik_cz.HelpScreen;

/**
 * Custom view for showing help screen. Automatically close self on click.
 *
 */
public final class HelpScreenView extends DialogView {

    private HelpScreen.Type type;

    public HelpScreenView(Context context, int layoutId, HelpScreen.Type type) {
        super(context, layoutId);

        this.type = type;
    }

    protected HelpScreen.Type getHelpScreenType() {
        return type;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(super.onTouchEvent(event)) {
			// Hiding only on ACTION_UP lets the down and move events be consumed first. The stored
			// type selects which help screen is hidden.
			if(event.getAction()==MotionEvent.ACTION_UP) {
				HelpScreen.hide(getHelpScreenType(),true);
			}
			return true;
        } else {
            return false;
        }
    }
}
