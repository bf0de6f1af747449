/*
 * Builds ActionBarFiller objects for activities and fragments from a buttons manager, a background
 * filler, a title filler and a status bar filler. getStatusBarFiller chooses the status bar filler
 * in one place, from the platform version and the draw770 flag. Fragment action bars look up
 * pane-specific views and fall back to the left-pane ids when the right-pane ones are absent from
 * the layout.
 */
package eu.ralravik.RalraVik_cz.view.actionbar;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.RightPaneFragment;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;

public class ActionBarFillerFactory {

    public static ActionBarFiller makeOnlyStatusBarFiller(LsFragmentActivity activity) {
        StatusBarFiller s = getStatusBarFiller(activity, true);
        return new LsActivityOnlyStatusBarFiller(s);
    }

    /**
     * Activity-level bar: buttons are registered on parent with a placeholder manager that does
     * nothing, and the background is drawn on leftPartWrap when the layout has it, otherwise on
     * parent itself.
     */
    public static ActionBarFiller makeActionBarFiller(View parent, LsFragmentActivity activity) {
        ImageView actionBarBackground = parent.findViewById(R.id.actionbarBackground);
        View leftPartWrap = parent.findViewById(R.id.leftPartWrap);

        StatusBarFiller s = getStatusBarFiller(activity, true);

        ButtonsPlaceHolderManager ph = new EmptyButtonsPlaceHolderManager();
        return new LsActivityActionBarFiller(
                new ButtonsManagerImpl(parent, activity, ph),
                new BackgroundFillerImpl(leftPartWrap == null ? parent : leftPartWrap, actionBarBackground, s),
                TitleFillerFactory.make(parent)
        );
    }

    public static ActionBarFiller makeActionBarFiller(View parent, LsFragmentActivity activity, LsFragment fragment) {

        boolean isTwoPane = activity.isTwoPane();
        boolean isRightPane = fragment instanceof RightPaneFragment;

        // draw770 ends up false only for a right-pane fragment in a two-pane activity. For
        // example, a right-pane fragment in a single-pane activity still gets true.
        boolean draw770 = false;
        if (!isTwoPane || !isRightPane) {
            draw770 = true;
        }


        View rightPartWrap;
        ImageView actionBarBackground;
        // Right-pane fragments prefer the right-pane background and wrap ids, and use the
        // left-pane ids when the layout lacks them.
        if (isRightPane) {
            rightPartWrap = parent.findViewById(R.id.rightPartWrap);
            actionBarBackground = parent.findViewById(R.id.rightActionbarBackground);
            if (actionBarBackground == null) {
                actionBarBackground = parent.findViewById(R.id.actionbarBackground);
            }

            if (rightPartWrap == null) {
                rightPartWrap = parent.findViewById(R.id.leftPartWrap);
            }
        } else {
            actionBarBackground = parent.findViewById(R.id.actionbarBackground);
            rightPartWrap = parent.findViewById(R.id.leftPartWrap);
        }
        ButtonsPlaceHolderManagerImpl ph = new ButtonsPlaceHolderManagerImpl(rightPartWrap);
        ButtonsManagerImpl button = new ButtonsManagerImpl(rightPartWrap, activity, ph);
        // The listener is registered only after the buttons manager, which receives this same
        // placeholder manager, has been built.
        ph.registerOnLayoutChangeListener();

        StatusBarFiller s = getStatusBarFiller(activity, draw770);
        return new LsActivityActionBarFiller(
                button,
                new BackgroundFillerImpl(rightPartWrap, actionBarBackground, s),
                TitleFillerFactory.make(rightPartWrap)
        );
    }

    private static StatusBarFiller getStatusBarFiller(LsFragmentActivity activity, boolean draw770) {
        StatusBarFiller s;
        // The included status bar filler is used only when the device runs Lollipop or later and
        // draw770 is true; every other case gets the excluded filler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && draw770) {
            s = new LollipopHigherIncludedStatusBarFiller(activity, new ColorProviderImpl(activity));
        } else {
            s = new LollipopLowerExcludedStatusBarFiller();
        }
        return s;
    }

    public static ActionBarFiller makeEmptyActionBarFiller() {
        return new EmptyActionBarFiller();
    }

    /**
     * No-op placeholder manager for the activity-level bar, where no placeholder views are
     * tracked.
     */
    private static class EmptyButtonsPlaceHolderManager implements ButtonsPlaceHolderManager {

        @Override
        public void registerButton(View button, Side rightPlaceHolder) {

        }

        @Override
        public void updatePlaceHoldersVisibility() {

        }

        @Override
        public void registerOnLayoutChangeListener() {

        }
    }

}
