/*
 * Keeps a priority queue of DialogLock requests and shows only the head's dialog inside one
 * container layout, replacing the container's child whenever the head's type changes. show and
 * hide both recompute the head, swap the view and notify registered Callbacks. The queue,
 * visibleDialog and dialogView are shared state that must stay in step. Releasing the last lock
 * empties the layout and hides the action bar loading frame.
 */
package eu.ralravik.RalraVik_cz.view.dialog;

import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.view.dialog.type.DialogView;
import eu.ralravik.RalraVik_cz.view.dialog.type.NetworkErrorDialogView;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;

import java.util.Comparator;
import java.util.HashSet;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class DialogManagerImpl implements DialogManager {

    private final NetworkErrorDialogView.OnButtonClickListener networkErrorDialogListener;
    private final LsFragmentActivity context;
    private final ViewGroup layout;
    private final View actionbarLoadingFrame;
    private final NetworkErrorLogger networkErrorLogger;
    private View dialogView;


    private Types visibleDialog;
    /**
     * The highest priority comes first; 30 is only the initial capacity.
     */
    private PriorityQueue<DialogLock> dialogQueue = new PriorityQueue<DialogLock>(30, new CallbackQueueComparator());

    /**
     * Copy-on-write lets a callback add or remove listeners while the list is being iterated.
     */
    private CopyOnWriteArrayList<DialogManager.Callbacks> callbacks = new CopyOnWriteArrayList<DialogManager.Callbacks>();

    class CallbackQueueComparator implements Comparator<DialogLock> {

        @Override
        public int compare(DialogLock lhs, DialogLock rhs) {
            // Reversed order puts the largest priority at the head. Equal priorities compare as 0,
            // so among several help screens the head is whichever lock the heap keeps, not
            // necessarily the first one added.
            if (lhs.dialogType.priority > rhs.dialogType.priority)
                return -1;
            else if (lhs.dialogType.priority < rhs.dialogType.priority)
                return 1;
            return 0;
        }
    }

    DialogManagerImpl(LsFragmentActivity context, ViewGroup layout, ViewGroup actionbarLoadingFrame, NetworkErrorDialogView.OnButtonClickListener networkErrorDialogListener, NetworkErrorLogger networkErrorLogger) {
        this.networkErrorDialogListener = networkErrorDialogListener;
        this.context = context;
        this.layout = layout;
        this.actionbarLoadingFrame = actionbarLoadingFrame;
        this.networkErrorLogger = networkErrorLogger;
    }

    @Override
    public Types getVisibleDialog() {
        return visibleDialog;
    }

    @Override
    public void addCallbacks(final DialogManager.Callbacks callback) {
        // A listener already present by equals is ignored, so it is notified once per event.
        if (!callbacks.contains(callback)) {
            final DialogManager.Callbacks callbacks1 = callback;
            Kocka.log(Level.DEBUG, new LogCallback() {
                @Override
                public void onEnabled(LogManager manager) {
                    manager.log("'" + String.valueOf(callbacks1) + "' callbacks added");
                }
            });
            callbacks.add(callback);
        }
    }

    @Override
    public void removeCallbacks(final DialogManager.Callbacks callback) {
        Kocka.log(Level.DEBUG, new LogCallback() {
            @Override
            public void onEnabled(LogManager manager) {
                manager.log("'" + String.valueOf(callback) + "' callbacks removed");
            }
        });
        callbacks.remove(callback);
    }

    private void runShowDialogCallbacks(Types dialogType) {
        for (DialogManager.Callbacks tmp : callbacks) {
            tmp.onShowDialog(dialogType);
        }
    }

    private void runDialogHiddenCallbacks(Types dialogType) {
        for (DialogManager.Callbacks tmp : callbacks) {
            tmp.onHideDialog(dialogType);
        }
    }

    @Override
    public void show(DialogLock lock) {
        // contains uses equals, which DialogLock leaves as identity. The same lock shown twice is
        // queued once, but two locks for the same type are both queued.
        if (!dialogQueue.contains(lock)) {
            dialogQueue.add(lock);
        }
        final DialogLock tmp = dialogQueue.peek();
        // When the head's type is already on screen nothing is rebuilt. For example, with
        // NETWORK_ERROR visible, showing a LOADING lock only queues it and hands it the error
        // view.
        if (visibleDialog == tmp.dialogType) {
            lock.onViewCreated(dialogView);
            return;
        }
        // Otherwise the head has changed, for example when LOADING (5) is visible and a
        // NETWORK_ERROR (10) lock arrives, so the error view replaces it.
        visibleDialog = tmp.dialogType;
        Kocka.log(Level.DEBUG, new LogCallback() {
            @Override
            public void onEnabled(LogManager manager) {
                manager.log("Dialog '" + String.valueOf(visibleDialog) + "' shown by '" + lock.classIdent);
            }
        });
        addDialogView(tmp.dialogType);
        // The lock passed in receives the head's view, which may belong to a higher-priority type
        // than the one it asked for.
        lock.onViewCreated(dialogView);
        runShowDialogCallbacks(tmp.dialogType);
    }

    private void addDialogView(Types dialogType) {
        // first remove all dialogs from layout
        layout.removeAllViews();

        // get new DialogView instance
        DialogView dualogToShow = dialogType.getViewInstance(context);
        if (dualogToShow instanceof NetworkErrorDialogView) {
            ((NetworkErrorDialogView) dualogToShow).setOnButtonClickListener(networkErrorDialogListener);
        }
        // A type without a view of its own (USER_TERMS_ACCEPT) only takes the queue's place.
        if (dualogToShow != null) {
            layout.addView(dualogToShow);
        }
        // Null for types without a view; locks then receive null in onViewCreated.
        dialogView = dualogToShow;

        if (dialogType == Types.NETWORK_ERROR) {
            // Called each time the error view is built and added.
            networkErrorLogger.onShow();
        }
    }

    private void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void hideAll(Types type) {
        // Drops every queued lock of this type first, because the lock created below is a new
        // object and removing it by identity finds nothing.
        removeCallbacksForDialogType(type);
        hide(new DialogLock(null, type));
    }

    @Override
    public void hide(final DialogLock lock) {
        dialogQueue.remove(lock);
        // With nothing visible there is no view to take down, so removing the lock is enough.
        if (visibleDialog == null) {
            return;
        }
        // Other locks remain, so the dialog switches to the new head instead of closing; if the
        // head's type is already visible, nothing changes.
        if (!dialogQueue.isEmpty()) {
            showNextDialog();
            return;
        }
        Kocka.log(Level.DEBUG, new LogCallback() {
            @Override
            public void onEnabled(LogManager manager) {
                manager.log("Dialog '" + String.valueOf(visibleDialog) + "' hidden by '" + lock.classIdent);
            }
        });
        removeDialogView(visibleDialog);
        visibleDialog = null;
        // Listeners are told the type of the lock being released, which can differ from the type
        // that was on screen.
        runDialogHiddenCallbacks(lock.dialogType);
    }

    private void removeCallbacksForDialogType(Types type) {
        Set<DialogLock> toRemove = new HashSet<DialogLock>();
        for (DialogLock tmp : dialogQueue) {
            if (tmp.dialogType == type) {
                toRemove.add(tmp);
            }
        }
        for (DialogLock tmp : toRemove) {
            dialogQueue.remove(tmp);
        }
    }

    private boolean showNextDialog() {
        final DialogLock peekedDialogLock = dialogQueue.peek();
        // Returns true when the visible type is still at the head, so nothing needs redrawing.
        if (visibleDialog == peekedDialogLock.dialogType) {
            return true;
        }

        // poll returns the same lock just peeked; show re-adds it at once, so it stays queued.
        final DialogLock hiddenLock = dialogQueue.poll();
        Kocka.log(Level.DEBUG, new LogCallback() {
            @Override
            public void onEnabled(LogManager manager) {
                manager.log("Dialog '" + String.valueOf(visibleDialog) + "' hidden by next dialog " +
                        "'" + peekedDialogLock.dialogType + "' " + hiddenLock.classIdent);
            }
        });

        removeDialogView(visibleDialog);
        // Listeners hear that the old type was hidden before show reports the new one.
        runDialogHiddenCallbacks(visibleDialog);
        // Cleared so that show's check against the head cannot match and the new view is built.
        visibleDialog = null;

        show(peekedDialogLock);
        return false;
    }

    /**
     * Remove given dialog view.
     *
     * @param dialogType represent dialog to hide
     */
    private void removeDialogView(DialogManager.Types dialogType) {
        // Clears every child of the container whatever dialogType is, and also hides the action
        // bar loading frame.
        layout.removeAllViews();
        dialogView = null;
        setVisibility(actionbarLoadingFrame, View.GONE);
    }

}
