/*
 * Colours the window's status bar with a darker shade of the config's colour. The colour resource
 * is resolved through a ColorProvider. The window is switched to drawing system bar backgrounds
 * itself, because setStatusBarColor has no effect otherwise. A null config or colour resource 0
 * changes nothing.
 */
package eu.ralravik.RalraVik_cz.view.actionbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import eu.ralravik.javalib.mvp.actionbar.view.ActionBarConfig;

/**
 * From Lollipop on the app draws the status bar itself: it gets a darker shade of the action bar
 * colour.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class LollipopHigherIncludedStatusBarFiller implements StatusBarFiller {
    /**
     * Factor applied to each of red, green and blue; alpha stays.
     */
    private static final float DARKEN = 0.8f;

    private final Activity activity;
    private final ColorProvider colorProvider;

    LollipopHigherIncludedStatusBarFiller(Activity activity, ColorProvider colorProvider) {
        this.activity = activity;
        this.colorProvider = colorProvider;
    }

    @Override
    public void setColor(ActionBarConfig config) {
        if (config == null || config.getColor() == 0) {
            return;
        }
        int color = colorProvider.getColorFromResId(config.getColor());
        Window window = activity.getWindow();
        // Clearing the translucent flag is also needed, because a translucent status bar would
        // ignore the set colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(darker(color));
    }

    /**
     * Example: 0xFF336699 gives red 51*0.8=40, green 102*0.8=81 and blue 153*0.8=122, since the
     * cast truncates the fractions, with alpha still 0xFF.
     */
    private static int darker(int color) {
        return Color.argb(Color.alpha(color),
                (int) (Color.red(color) * DARKEN),
                (int) (Color.green(color) * DARKEN),
                (int) (Color.blue(color) * DARKEN));
    }
}
