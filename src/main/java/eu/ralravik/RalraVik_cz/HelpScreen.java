/*
 * Decides whether each one-time help dialog may be shown and counts its showings in private
 * SharedPreferences. The static block loads every Type's stored count when the class is first
 * used. show checks the per-session flag, the global skip switch and the stored limit, then queues
 * a task that opens the dialog on an LsFragmentActivity. A showing is counted only when that task
 * actually opens the dialog, so a request dropped on a short landscape screen costs nothing. Type
 * constants hold both configuration and mutable state shared by all callers.
 */
package eu.ralravik.RalraVik_cz;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;

/**
 * Class that handles help screen
 */
public class HelpScreen {

    /**
     * Landscape screens shorter than this many dp skip help dialogs; see isHidden.
     */
    private static final int MIN_HEIGHT_FOR_HELP_SCREEN_DP = 400;
    private static final String sotrageKey = "helpscreenStorrage";

    /**
     * One editor is reused for all writes, and each write commits synchronously.
     */
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    /**
     * Once skipDisplay() sets it, it stays true for the life of the process; nothing here resets
     * it.
     */
    private static boolean skipDisplay = false;

    static {
        prefs = App.getContext().getSharedPreferences(sotrageKey, Context.MODE_PRIVATE);
        editor = prefs.edit();

        Type[] types = Type.values();
        for (Type type : types) {
            type.loadShowCount(prefs);
        }
    }

    /**
     * Launch to show the screen if allowed
     * @param type Help screen type. See HelpScreen.Type.
     * @return Boolean value indicating if the help screen was queued to display.
     */
    public static boolean show(final Type type) {
        // showed blocks repeat requests within a session even when the stored limit would allow
        // more; resetShowFlag clears it.
        if (type.showed) {
            return false;
        }
        if (skipDisplay) {
            return false;
        }
        // With a limit of 1, a stored count of 0 passes and a count of 1 stops further showings
        // across restarts.
        if (type.showCountInt >= type.showCountLimit) {
            return false;
        }
        // The checks above run now but the dialog opens later, so true means queued, not shown.
        LsFragmentActivity.ActivityTaskQueue.addTask(new LsFragmentActivity.ActivityTaskQueue.Task() {
            @Override
            public void run(final LsFragmentActivity activity) {
                // A hidden request returns without touching the count or showed, so a later show
                // call can queue it again.
                if (isHidden(activity)) {
                    return;
                }
                activity.getDialogManager().show(type.dialogLock);
                type.incrementShowCount(editor);
                type.showed = true;
            }
        });
        return true;
    }

    public static void hide(final Type type, final boolean countHide) {
        LsFragmentActivity.ActivityTaskQueue.addTask(new LsFragmentActivity.ActivityTaskQueue.Task() {
            @Override
            public void run(final LsFragmentActivity activity) {
                DialogManager dialogManager = activity.getDialogManager();
                // Without a dialog manager the hide does nothing.
                if (dialogManager == null) {
                    return;
                }
                boolean visible = dialogManager.getVisibleDialog() == type.dialogManagerType;
                dialogManager.hide(type.dialogLock);
                if (visible && !countHide) {
                }
            }
        });
    }

    /**
     * @return true if the help screen should not be shown.
     */
    public static boolean isHidden(Context context) {
        // Example: a phone in landscape with screenHeightDp 360 is hidden, while the same phone in
        // portrait or a tablet in landscape at 800 dp is not.
        Configuration conf = context.getResources().getConfiguration();
        return conf.orientation == Configuration.ORIENTATION_LANDSCAPE &&
                conf.screenHeightDp < MIN_HEIGHT_FOR_HELP_SCREEN_DP;
    }

    public static void showNewFeature(boolean force) {
        // force displays nothing; it marks NEW_FEATURE as already shown up to its limit, so later
        // show calls return false.
        if (force) {
            setToShowCountLimit(Type.NEW_FEATURE);
        } else if (getNewFeatureImageId() > 0){
            show(Type.NEW_FEATURE);
        }
    }

    public static int getNewFeatureImageId() {
        Context context = App.getContext();
        return context.getResources().getIdentifier("help_screen_new_feature", "drawable", context.getPackageName());
    }

    public static void setToShowCountLimit(Type type) {
        type.setToShowCountLimit(editor);
    }

    public static void skipDisplay() {
        skipDisplay = true;
    }

    /**
     * Help screen types - define config and data of each help screen
     */
    public enum Type {
        /**
         * Each constant pairs a dialog type with its own preference key and a limit of one
         * showing; a changed key starts from zero, because loadShowCount defaults to 0.
         */
        MAIN(DialogManager.Types.HELP_SCREEN, "showCount", 1),
        MENU(DialogManager.Types.HELP_SCREEN_MENU, "showCountLogin", 1),
        DETAIL(DialogManager.Types.HELP_SCREEN_DETAIL, "showCountDetail", 1),
        NEW_FEATURE(DialogManager.Types.HELP_SCREEN_NEW_FEATURE, "showCountFeatureNew2.30", 1);

        DialogManager.Types dialogManagerType;
        public DialogManager.DialogLock dialogLock;
        String showCount;
        int showCountLimit;
        int showCountInt;
        boolean showed = false;

        Type(DialogManager.Types dialogManagerType, String showCount, int showCountLimit) {
            this.dialogManagerType = dialogManagerType;
            this.showCount = showCount;
            this.showCountLimit = showCountLimit;
            // The lock is keyed by this class and the dialog type, and both show and hide pass it
            // to the dialog manager.
            dialogLock = new DialogManager.DialogLock(HelpScreen.class, dialogManagerType);
        }

        void loadShowCount(SharedPreferences prefs) {
            showCountInt = prefs.getInt(showCount, 0);
        }

        /**
         * Updates memory first, then persists; commit blocks until the value is written.
         */
        void incrementShowCount(SharedPreferences.Editor editor) {
            showCountInt++;
            editor.putInt(showCount, showCountInt);
            editor.commit();
        }

        void setToShowCountLimit(SharedPreferences.Editor editor) {
            showCountInt = showCountLimit;
            editor.putInt(showCount, showCountInt);
            editor.commit();
        }

        /**
         * Clears only the per-session flag; stored counts stay, so a type that reached its limit
         * remains blocked.
         */
        public static void resetShowFlag() {
            Type[] types = values();
            for (Type type : types) {
                type.showed = false;
            }
        }

        public void setDialogWidthValue(int value) {
            dialogManagerType.setCustomValue(value);
        }

    }

}
