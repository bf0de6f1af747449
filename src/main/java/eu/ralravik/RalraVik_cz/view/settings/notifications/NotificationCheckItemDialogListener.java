package eu.ralravik.RalraVik_cz.view.settings.notifications;

/**
 * Hears the list dialog a notification row opened to choose one of its types.
 */
public interface NotificationCheckItemDialogListener {
    void onItemSelected(int position);

    void onCancel();
}
