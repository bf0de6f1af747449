/*
 * List row that switches one global notification type. Every read and write goes straight to the
 * PushNotificationSettings singleton, so the row keeps no state besides the type.
 */
package eu.ralravik.RalraVik_cz.view.settings.notifications;

import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.GlobalTypes;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.view.settings.SettingsListviewItems;

/**
 * Switch of a global notification type (My Games, My Teams).
 */
public class NotificationTypeCheckItem extends SettingsListviewItems.CheckItem {
    private final GlobalTypes type;

    public NotificationTypeCheckItem(GlobalTypes type) {
        this.type = type;
    }

    @Override
    public boolean isChecked() {
        return PushNotificationSettings.getInstance().isGlobalEnabled(type);
    }

    @Override
    public String getName() {
        return type.getName();
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        // Unlike the sport rows, this row notifies no listener after writing.
        PushNotificationSettings.getInstance().setGlobalEnabled(type, checked);
    }

    @Override
    public int getNotificationIconRes() {
        // Always 0: these rows carry no notification icon resource.
        return 0;
    }

    @Override
    public long getItemId() {
        return type.getId();
    }
}
