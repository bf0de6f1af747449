/*
 * Describes the two app-wide push notification switches. Each one pairs a numeric id, a translated
 * label, the Settings key that stores its on/off state and the tag of the push channel it governs.
 * isPushEnabled finds a channel's switch by tag and reads its state through
 * PushNotificationSettings.
 */
package eu.ralravik.RalraVik_cz.data.pushNotificationSettings;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.push.Channel;

/**
 * Enum of global push notification types
 */
public enum GlobalTypes {
    /**
     * The label is translated once, when the enum class is initialised, not each time getName is
     * called.
     */
    MYGAMES(5010, Translate.get("TRANS_NOTIFICATION_SETTINGS_NOTIFICATIONS_FROM_MY_GAMES"), Settings.Keys.PUSH_MYGAMES_ENABLED, "MyGames"),
    MYTEAMS(5011, Translate.get("TRANS_NOTIFICATION_SETTINGS_NOTIFICATIONS_FROM_GAMES_OF_MY_TEAMS"), Settings.Keys.PUSH_MYTEAMS_ENABLED, "MyTeams");

    private final String name;
    private final int id;
    private final Settings.Keys settingKey;
    private final String pushChannelsTag;
    /**
     * Cached once so lookups don't clone the array on each call; getValues hands out this same
     * array.
     */
    private final static GlobalTypes[] values = GlobalTypes.values();

    GlobalTypes(int id, String name, Settings.Keys settingKey, String pushChannelsTag) {
        this.id = id;
        this.name = name;
        this.settingKey = settingKey;
        this.pushChannelsTag = pushChannelsTag;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public Settings.Keys getSettingKey() {
        return settingKey;
    }

    public String getPushChannelsTag() {
        return pushChannelsTag;
    }

    /**
     * Returns the stored state of the first type whose tag equals the channel's tag. A channel
     * whose tag matches neither "MyGames" nor "MyTeams" is reported as disabled.
     */
    public static boolean isPushEnabled(Channel channel) {
        for (GlobalTypes type : values) {
            if (type.pushChannelsTag.equals(channel.getTag())) {
                return PushNotificationSettings.getInstance().isGlobalEnabled(type);
            }
        }
        return false;
    }

    public static GlobalTypes[] getValues() {
        return values;
    }
}
