package eu.ralravik.sharedlib.config;

import eu.ralravik.sharedlib.config.notifications.NotificationType;

/**
 * Configuration of one sport (see Settings). Icons are ids the platform's icon resolver turns
 * into images.
 */
public interface Config {

    interface Names {
        String menuName();
    }

    interface Icons {
        int sportIcon();
    }

    interface Notifications {
        /**
         * Icon of the notification type, or the sport's default notification icon when the type
         * has none of its own.
         */
        int getNotificationIcon(NotificationType type);

        /**
         * Whether notifications of an event can be muted from the notification itself.
         */
        boolean allowNotificationMuting();
    }

    Names names();

    Icons icons();

    Notifications notifications();
}
