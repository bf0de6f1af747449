package eu.ralravik.RalraVik_cz.data.pushNotificationSettings;

import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.settings.notifications.NotificationCheckItem;
import eu.ralravik.sharedlib.config.notifications.NotificationType;

/**
 * A kind of push notification a user can switch on per sport.
 */
public interface Type {
    /**
     * The id the push server sends with the notification.
     */
    int getId();

    /**
     * The id the user's setting is stored under; types sharing it are switched together.
     */
    int getIdSettings();

    /**
     * True when another type shares this type's settings id.
     */
    boolean hasIngroupType();

    PushNotificationSettings.TypesGroup getGroup();

    NotificationCheckItem.ItemGroup getItemGroup();

    NotificationType getIconType();

    /**
     * The name shown for the type as an item of its group (e.g. "15 minutes before").
     */
    String getName(Sport sport);

    /**
     * The name shown when the type stands alone in the settings list.
     */
    String getTypeName(Sport sport);
}
