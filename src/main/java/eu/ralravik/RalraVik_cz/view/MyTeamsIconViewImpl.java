/*
 * Puts a participant into or out of the shared MyTeams list from a toggle button, and asks for
 * confirmation before a removal. The overridden setChecked handles user toggles: it opens a
 * removal dialog, opens a limit-reached dialog, or adds the participant at once. Internal state
 * syncs call super.setChecked so they never run that logic. The dialog listeners built in initImpl
 * and the MyTeams callback all read the same participant field, and they reset the checked state
 * from MyTeams membership afterwards.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.MyTeams;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.dialog.DialogFactory;
import eu.ralravik.RalraVik_cz.push.NotificationsDisabledWrapper;
import eu.ralravik.RalraVik_cz.utils.LimitedApps.LimitedAppsAlert;
import eu.ralravik.RalraVik_cz.utils.SharedToast;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.data.participant.MyTeamsParticipant;

public class MyTeamsIconViewImpl extends AbstractCallbackToggleButton implements MyTeamsIconView {

    public interface OnChangeListener {
        public void onChange(boolean isChecked);
    }

    /**
     * When null, the button behaves as a plain toggle; otherwise its checked state mirrors whether
     * this participant's id is in MyTeams.
     */
    protected MyTeamsParticipant participant;
    /**
     * Set only when the view's context is an LsFragmentActivity; setChecked uses it for every
     * dialog once a participant is set.
     */
    private DialogFactory dialogFactory;
    private DialogInterface.OnClickListener listener;
    private DialogInterface.OnCancelListener cancelListener;

    public MyTeamsIconViewImpl(Context context) {
        super(context);
    }

    public MyTeamsIconViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTeamsIconViewImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initImpl() {
        if(getContext() instanceof LsFragmentActivity) {
            dialogFactory = ((LsFragmentActivity) getContext()).dialogFactory;
        }
        // Handles the removal confirmation. Only the positive button toggles membership; then the
        // checked state is reset from actual membership whichever button was pressed, so "No" puts
        // the button back to checked. Calling MyTeamsIconViewImpl.super.setChecked skips the
        // overridden setChecked, which would otherwise open the dialog again.
        listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    MyTeams.getInstance().toggleMyTeam(participant);
                    reportChange();
                }

                boolean isMy = MyTeams.getInstance().isMyTeam(participant.getId());
                if (isMy) {
                    // The limited-apps alert needs a positive press, membership after the toggle,
                    // and both push settings on.
                    if (which == DialogInterface.BUTTON_POSITIVE
                            && Settings.INSTANCE.getBool(Settings.Keys.PUSH_ENABLED)
                            && Settings.INSTANCE.getBool(Settings.Keys.PUSH_MYTEAMS_ENABLED)) {
                        LimitedAppsAlert.getInstance().showAlertTypes(getContext());
                    }
                }
                MyTeamsIconViewImpl.super.setChecked(isMy);
                dialog.dismiss();
            }
        };
        // Dismissing the dialog without pressing a button restores the checked state from
        // membership, which undoes the true state set before the dialog opened.
        cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                MyTeamsIconViewImpl.super.setChecked(MyTeams.getInstance().isMyTeam(participant.getId()));
            }
        };
    }

    /**
     * Reads membership after the toggle, so the toast names the resulting state: added when the
     * participant is now a member, removed otherwise.
     */
    private void reportChange() {
        SharedToast.showText(
                MyTeams.getInstance().isMyTeam(participant.getId())
                        ? Translate.get("TRANS_PORTABLE_TOOLTIP_ADDED_TO_MY_TEAMS")
                        : Translate.get("TRANS_PORTABLE_TOOLTIP_REMOVED_FROM_MY_TEAMS")
        );
    }

    /**
     * Pokud je participant, vytahne si myteams z participanta
     */
    @Override
    public void setChecked(boolean checked) {
        // Without a participant there is nothing to toggle, so the requested state is applied
        // unchanged.
        if (participant == null) {
            super.setChecked(checked);
            return;
        }

        // vzdy zmenim na true a poslu notifikaci
        super.setChecked(true);

        // A current member is never removed directly; removal waits for the positive answer in the
        // listener built in initImpl.
        if (MyTeams.getInstance().isMyTeam(participant.getId())) {
            dialogFactory.showAnswerDialog(
                    Translate.get("TRANS_PORTABLE_MYTEAMS_REALLY_REMOVE_FROM"),
                    Translate.get("TRANS_PORTABLE_BUTTON_REMOVE"),
                    Translate.get("TRANS_PORTABLE_BUTTON_NO"),
                    listener,
                    cancelListener
            );
        } else {
            if (MyTeams.getInstance().isLimitReached()) {
                // The participant is not a member here, so this resets the button to unchecked
                // before the limit dialog explains why.
                super.setChecked(MyTeams.getInstance().isMyTeam(participant.getId()));
                dialogFactory.showAnswerDialog(
                        Translate.get("TRANS_MY_TEAMS_LIMIT_REACHED"),
                        Translate.get("TRANS_OK"),
                        null,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        },
                        null
                );
            } else {
                // Adding happens at once, with no confirmation.
                MyTeams.getInstance().toggleMyTeam(participant);
                reportChange();
                if (Settings.INSTANCE.getBool(Settings.Keys.PUSH_ENABLED)
                        && Settings.INSTANCE.getBool(Settings.Keys.PUSH_MYTEAMS_ENABLED)) {
                    // The alert appears only after adding, and only while both push settings are on.
                    LimitedAppsAlert.getInstance().showAlertTypes(getContext());
                }
            }
        }
    }

    @Override
    public void setParticipant(MyTeamsParticipant participant) {
        // Uses super.setChecked so that showing an existing state neither toggles membership nor
        // opens a dialog; a null participant keeps the current checked state.
        this.participant = participant;
        if (participant != null) {
            super.setChecked(MyTeams.getInstance().isMyTeam(participant.getId()));
        }
        setBackground();
    }

    /**
     * Keeps the button in step when MyTeams changes from elsewhere and passes the participant id
     * on to NotificationsDisabledWrapper; does nothing while no participant is set.
     */
    protected MyTeams.Callbacks myTeamsCallbacks = new MyTeams.Callbacks(){
        @Override
        public void onChange() {
            if(participant!=null){
                handleCheckedState(MyTeams.getInstance().isMyTeam(participant.getId()));
                NotificationsDisabledWrapper
                        .getInstanceIconSync()
                        .onMyTeamsChanged(participant.getId());
            }
        }
    };

    /**
     * Registers the shared callback with the MyTeams singleton; removeCallbacks must undo it so
     * the singleton stops calling into this view.
     */
    @Override
    protected void addCallbacks() {
        if(myTeamsCallbacks!=null) {
            MyTeams.getInstance().addCallbacks(myTeamsCallbacks);
        }
    }

    @Override
    protected void removeCallbacks() {
        if(myTeamsCallbacks!=null) {
            MyTeams.getInstance().removeCallbacks(myTeamsCallbacks);
        }
    }
}
