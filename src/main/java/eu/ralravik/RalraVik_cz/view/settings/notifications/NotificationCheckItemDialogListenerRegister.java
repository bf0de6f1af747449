package eu.ralravik.RalraVik_cz.view.settings.notifications;

/**
 * The screen that receives list dialog results and passes them on by dialog id.
 */
public interface NotificationCheckItemDialogListenerRegister {
    void registerListener(NotificationCheckItemDialogListener listener, int dialogListViewID);
}
