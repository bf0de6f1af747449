/*
 * Decides whether an incoming push is shown by checking its channels and settings against the
 * user's subscriptions, and by checking whether its event is muted. validateNotification picks the
 * first acceptable channel and the first acceptable setting through the two static helpers. It
 * returns a NotificationInfo holding the chosen channel, the resolved setting type and a show
 * flag.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.Type;
import eu.ralravik.RalraVik_cz.push.PushFactory;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;
import eu.ralravik.sharedlib.push.NotificationsDisabled;

import java.util.List;

public class NotificationValidator {

    NotificationConfig notificationConfig;
    private NotificationsDisabled notificationsDisabled;

    NotificationValidator(NotificationConfig notificationConfig, NotificationsDisabled notificationsDisabled) {
        this.notificationConfig = notificationConfig;
        this.notificationsDisabled = notificationsDisabled;
    }

    public NotificationInfo validateNotification() {
        List<String> channels = notificationConfig.getChannels();
        List<String> settings = notificationConfig.getSettings();

        String validChannel = NotificationValidator.validateUserChannel(channels);

        // A custom notification is marked valid at once. It skips the setting and muted-event
        // checks and carries no setting type.
        if ("CUSTOM_NOTIFICATION".equals(validChannel)) {
            return new NotificationInfo(validChannel, null, true);
        }

        String validSettings = NotificationValidator.validateUserSettings(settings);
        Type setting = null;
        if (validSettings != null) {
            setting = PushNotificationSettings.getInstance().getType(validSettings);
        }

        final boolean disabled = notificationsDisabled.isDisabled(notificationConfig.getEventId());
        // A push is shown only when both a channel and a setting matched and the event is not
        // muted. A null entry that matched also yields null, so it counts as no match.
        final boolean show = validChannel != null && validSettings != null && !disabled;

        return new NotificationInfo(validChannel, setting, show);
    }

    /**
     * Returns the first channel that is null, one of three special names, or one the push factory
     * reports as subscribed. Returns null when the list is null or nothing matches.
     */
    private static String validateUserChannel(List<String> channels) {
        if (channels == null) {
            return null;
        }

        for (String channel : channels) {
            if (channel == null
                    || channel.equals("DEBUG")
                    || channel.equals("CUSTOM_NOTIFICATION")
                    || channel.equals("CHANNELS_TOO_MUCH")
                    || PushFactory.shared().hasChannel(channel)) {
                return channel;
            }
        }

        return null;
    }

    /**
     * Uses the same first-match rule for settings: null, DEBUG, or enabled in
     * PushNotificationSettings.
     */
    private static String validateUserSettings(List<String> settings) {
        if (settings == null) {
            return null;
        }

        PushNotificationSettings pushNotificationSettings = PushNotificationSettings.getInstance();

        for (String setting : settings) {
            if (setting == null
                    || setting.equals("DEBUG")
                    || pushNotificationSettings.isEnabled(setting)) {
                return setting;
            }
        }

        return null;
    }

    /**
     * An inner, non-static class, so each instance holds a reference to the validator that made
     * it.
     */
    public class NotificationInfo{
        public final String channel;
        public final Type setting;
        public final boolean isValid;

        NotificationInfo(String channel, Type setting, boolean isValid) {
            this.channel = channel;
            this.setting = setting;
            this.isValid = isValid;
        }
    }
}
