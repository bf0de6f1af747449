/*
 * Turns the colour resource of an ActionBarConfig into a colour value and paints it on the action
 * bar, then hands the same config to a StatusBarFiller. Which view gets painted depends on which
 * views the constructor got, so one class serves layouts with and without a background image view.
 */
package eu.ralravik.RalraVik_cz.view.actionbar;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import eu.ralravik.javalib.mvp.actionbar.view.ActionBarConfig;

/**
 * Paints the action bar background (its background image view when the layout has one, else the
 * bar itself) and then the status bar.
 */
class BackgroundFillerImpl implements BackgroundFiller {
    /**
     * May be null, in which case only the status bar is coloured.
     */
    private final View bar;
    private final ImageView background;
    private final StatusBarFiller statusBarFiller;

    BackgroundFillerImpl(View bar, ImageView background, StatusBarFiller statusBarFiller) {
        this.bar = bar;
        this.background = background;
        this.statusBarFiller = statusBarFiller;
    }

    @Override
    public void setBackground(ActionBarConfig config) {
        // A null config or colour resource 0 leaves both the action bar and the status bar as they
        // are.
        if (config == null || config.getColor() == 0) {
            return;
        }
        if (bar != null) {
            // The config carries a resource id, so the bar's context resolves it to an actual
            // colour value.
            int color = ContextCompat.getColor(bar.getContext(), config.getColor());
            if (background != null) {
                // A ColorDrawable as the image leaves the bar's own background untouched.
                background.setImageDrawable(new ColorDrawable(color));
            } else {
                bar.setBackgroundColor(color);
            }
        }
        // Runs even when bar is null, so the status bar can still follow the config.
        statusBarFiller.setColor(config);
    }
}
