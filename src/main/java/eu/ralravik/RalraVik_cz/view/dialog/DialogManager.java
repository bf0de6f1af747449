/*
 * Describes a set of overlay dialogs that callers request and release through DialogLock tokens.
 * Each Types constant carries a priority and knows how to build its view for the activity.
 * Callbacks lets listeners hear when a dialog type is shown or hidden.
 */
package eu.ralravik.RalraVik_cz.view.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.HelpScreen;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.view.dialog.type.DialogView;
import eu.ralravik.RalraVik_cz.view.dialog.type.HelpScreenView;
import eu.ralravik.RalraVik_cz.view.dialog.type.LoadingFrameView;
import eu.ralravik.RalraVik_cz.view.dialog.type.NetworkErrorDialogView;

public interface DialogManager {

    Types getVisibleDialog();

    void addCallbacks(Callbacks callbacks);

    void removeCallbacks(Callbacks callbacks);

    void show(DialogLock lock);

    void hideAll(Types type);

    void hide(DialogLock lock);

    /**
     * Priority decides which queued dialog is shown. Constants built with the no-argument
     * constructor keep priority 0, so the help screens rank below LOADING (5), USER_TERMS_ACCEPT
     * (9) and NETWORK_ERROR (10).
     */
    enum Types {
        LOADING(5),
        NETWORK_ERROR(10),
        USER_TERMS_ACCEPT(9),
        HELP_SCREEN,
        HELP_SCREEN_MENU,
        HELP_SCREEN_DETAIL,
        HELP_SCREEN_NEW_FEATURE;

        int priority;
        /**
         * Held on the enum constant, so a value set once stays for every later use of that type
         * until it is set again; only HELP_SCREEN_MENU reads it, as an x position for its arrow.
         */
        int customValue;

        Types(int priority) {
            this.priority = priority;
        }

        Types() {
        }

        public void setCustomValue(int customValue) {
            this.customValue = customValue;
        }

        /**
         * Builds a new view on each call; a type with no case here, such as USER_TERMS_ACCEPT,
         * falls through to null.
         */
        DialogView getViewInstance(LsFragmentActivity mA) {

            switch (this) {
                case LOADING:
                    return new LoadingFrameView(mA);
                case NETWORK_ERROR:
                    return new NetworkErrorDialogView(mA);
                case HELP_SCREEN:
                    // The main help layout depends on whether the my-teams tab exists, and the
                    // detail layout depends on one-pane or two-pane mode.
                    int layoutId = TabTypes.hasMyTeams() ? R.layout.fcl_help_screen_content_with_myteams_layout : R.layout.fcl_help_screen_content_layout;
                    return new HelpScreenView(mA, layoutId, HelpScreen.Type.MAIN);
                case HELP_SCREEN_DETAIL:
                    layoutId = mA.isTwoPane() ? R.layout.fcl_help_screen_detail_two_pain_container : R.layout.fcl_help_screen_detail_content_layout;
                    return new HelpScreenView(mA, layoutId, HelpScreen.Type.DETAIL);
                case HELP_SCREEN_MENU:
                    HelpScreenView view = new HelpScreenView(mA, R.layout.fcl_help_screen_menu_content_layout, HelpScreen.Type.MENU);
                    ConstraintLayout layout = view.findViewById(R.id.menu_layout);
                    ConstraintSet constraint = new ConstraintSet();
                    // -2 is ConstraintSet.WRAP_CONTENT, so the arrow keeps its drawable size.
                    constraint.constrainHeight(R.id.iv_settings_arrow, -2);
                    constraint.constrainWidth(R.id.iv_settings_arrow, -2);
                    int widthArrow = App.getContext().getResources().getDrawable(R.drawable.fcl_rigth_settings_arrow).getIntrinsicWidth();
                    // Side 1 is LEFT and 0 is PARENT_ID, so the arrow's left edge sits customValue
                    // minus its width from the parent's left and its right edge ends at
                    // customValue. For example, customValue 300 with a 40 px arrow gives a margin
                    // of 260. An unset customValue is 0, which makes the margin negative.
                    constraint.connect(R.id.iv_settings_arrow, 1, 0, 1, customValue - widthArrow);
                    // Sides 3 and 4 are TOP and BOTTOM, which puts the arrow just under
                    // top_left_view.
                    constraint.connect(R.id.iv_settings_arrow, 3, R.id.top_left_view, 4);
                    constraint.applyTo(layout);
                    return view;
                case HELP_SCREEN_NEW_FEATURE:
                    view = new HelpScreenView(mA, R.layout.help_screen_new_feature_layout, HelpScreen.Type.NEW_FEATURE);
                    ImageView imageView = view.findViewById(R.id.help_screen_new_feature_image);
                    // The image is set only when the layout contains a view with this id.
                    if (imageView != null) {
                        imageView.setImageResource(HelpScreen.getNewFeatureImageId());
                    }
                    return view;
            }
            return null;
        }
    }

    class DialogLock {
        final Types dialogType;
        /**
         * Used only in log text. DialogLock does not override equals, so queue lookups match the
         * same lock object, not an equal one.
         */
        final Class classIdent;

        public DialogLock(Class<?> classIdent, Types dialogType) {
            this.classIdent = classIdent;
            this.dialogType = dialogType;
        }

        @Override
        public String toString() {
            return "DialogLock{" +
                    "dialogType=" + dialogType +
                    ", classIdent=" + classIdent.getSimpleName() +
                    '}';
        }

        /**
         * Hook called with the current dialog view each time show is called with this lock; it
         * does nothing unless overridden.
         */
        public void onViewCreated(View view) {

        }
    }

    /**
     * Both methods are empty, so a listener overrides only the event it needs.
     */
    abstract class Callbacks {
        public void onShowDialog(Types dialogType) {
        }

        public void onHideDialog(Types dialogType) {
        }
    }


}
