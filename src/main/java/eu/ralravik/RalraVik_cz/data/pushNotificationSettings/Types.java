/*
 * Lists every push notification type with its push id, its settings id, its group, item group,
 * icon and naming rule. Types are looked up by push id through a map built once from the cached
 * values. A type's display name comes either from a translation key or from the sport's own
 * translation, and grouped types can be named by their group. isAllowed reads config on each call,
 * so a disabled type is filtered without a restart.
 */
package eu.ralravik.RalraVik_cz.data.pushNotificationSettings;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.settings.notifications.NotificationCheckItem.ItemGroup;
import eu.ralravik.sharedlib.config.notifications.NotificationType;

import java.util.HashMap;
import java.util.Map;

/**
 * The notification types the app knows. Which of them a sport offers comes from the
 * PUSH_NOTIFICATION_TYPES config ("sport_&lt;id&gt;" to a list of type ids). Race types (60-63, 101,
 * 103) are named by the sport's own translation with the type id as index. GOAL_CANCELLED shares
 * the settings of GOAL: the config lists 44, which lets both goals and cancelled goals through
 * under one switch.
 */
public enum Types implements Type {
    /**
     * Arguments in order: push id, settings id, group, item group, icon, translation key and
     * whether the sport names the type.
     */
    REMINDER_15_MIN(10, 10, PushNotificationSettings.TypesGroup.BEFORE_START_TIME, ItemGroup.SELECT, NotificationType.REMINDER,
            "TRANS_NOTIFICATION_SETTINGS_REMINDER_15_MIN", false),
    REMINDER_30_MIN(11, 11, PushNotificationSettings.TypesGroup.BEFORE_START_TIME, ItemGroup.SELECT, NotificationType.REMINDER,
            "TRANS_NOTIFICATION_SETTINGS_REMINDER_30_MIN", false),
    REMINDER_60_MIN(12, 12, PushNotificationSettings.TypesGroup.BEFORE_START_TIME, ItemGroup.SELECT, NotificationType.REMINDER,
            "TRANS_NOTIFICATION_SETTINGS_REMINDER_60_MIN", false),
    MATCH_START(3, 3, PushNotificationSettings.TypesGroup.NO_GROUP, ItemGroup.NONE, NotificationType.START,
            "TRANS_NOTIFICATION_SETTINGS_MATCH_START", false),
    GOAL(4, 4, PushNotificationSettings.TypesGroup.NO_GROUP, ItemGroup.NONE, NotificationType.GOAL,
            "TRANS_NOTIFICATION_SETTINGS_GOALS", false),
    GOAL_CANCELLED(44, 4, PushNotificationSettings.TypesGroup.NO_GROUP, ItemGroup.NONE, NotificationType.GOAL,
            "TRANS_NOTIFICATION_SETTINGS_GOALS", false),
    RED_CARD(5, 5, PushNotificationSettings.TypesGroup.NO_GROUP, ItemGroup.NONE, NotificationType.RED_CARD,
            "TRANS_NOTIFICATION_SETTINGS_RED_CARDS", false),
    PERIOD_RESULT(6, 6, PushNotificationSettings.TypesGroup.NO_GROUP, ItemGroup.NONE, NotificationType.PERIOD_RESULT,
            "TRANS_NOTIFICATION_SETTINGS_PERIOD_RESULT", false),
    FINAL_RESULT(7, 7, PushNotificationSettings.TypesGroup.NO_GROUP, ItemGroup.NONE, NotificationType.END,
            "TRANS_NOTIFICATION_SETTINGS_FINAL_RESULT", false),
    LINEUPS(41, 41, PushNotificationSettings.TypesGroup.NO_GROUP, ItemGroup.NONE, NotificationType.LINEUPS,
            "TRANS_NOTIFICATION_SETTINGS_LINEUPS", false),
    /**
     * Types named by sport have no translation key, and getName never reads it for them.
     */
    RACE_START_FIRST(60, 60, PushNotificationSettings.TypesGroup.RACE_START, ItemGroup.GROUP, NotificationType.RACE_START, null, true),
    RACE_START_NEXT(61, 61, PushNotificationSettings.TypesGroup.RACE_START, ItemGroup.GROUP, NotificationType.RACE_START, null, true),
    RACE_RESULT_PARTIAL(62, 62, PushNotificationSettings.TypesGroup.RACE_END, ItemGroup.GROUP, NotificationType.RACE_RESULT, null, true),
    RACE_RESULT_FINAL(63, 63, PushNotificationSettings.TypesGroup.RACE_END, ItemGroup.GROUP, NotificationType.RACE_RESULT, null, true),
    QUALIFICATION_START(101, 101, PushNotificationSettings.TypesGroup.NO_GROUP, ItemGroup.NONE, NotificationType.RACE_START, null, true),
    QUALIFICATION_RESULT(103, 103, PushNotificationSettings.TypesGroup.NO_GROUP, ItemGroup.NONE, NotificationType.RACE_RESULT, null, true);

    /**
     * Cached because values() returns a new array on each call.
     */
    private static final Types[] values = values();
    /**
     * Keyed by push id, not by settings id: 4 maps to GOAL and 44 to GOAL_CANCELLED.
     */
    private static final Map<Integer, Types> byId = new HashMap<>();

    static {
        for (Types type : values) {
            // Each id is unique among the constants, so no entry replaces another.
            byId.put(type.id, type);
        }
    }

    private final int id;
    private final int idSettings;
    private final PushNotificationSettings.TypesGroup group;
    private final ItemGroup itemGroup;
    private final NotificationType iconType;
    private final String transKey;
    private final boolean namedBySport;

    Types(int id, int idSettings, PushNotificationSettings.TypesGroup group, ItemGroup itemGroup, NotificationType iconType,
          String transKey, boolean namedBySport) {
        this.id = id;
        this.idSettings = idSettings;
        this.group = group;
        this.itemGroup = itemGroup;
        this.iconType = iconType;
        this.transKey = transKey;
        this.namedBySport = namedBySport;
    }

    public static Types getById(Integer id) {
        // Both a null id and an unknown id give null.
        return id == null ? null : byId.get(id);
    }

    /**
     * The cached values; callers must not write into the array.
     */
    public static Types[] getValues() {
        return values;
    }

    /**
     * A type listed in the PUSH_NOTIFICATION_DISABLED_TYPES config (comma separated ids) is not
     * offered to any sport.
     */
    public boolean isAllowed() {
        // Read on every call, so a config change takes effect on the next check.
        String disabled = Config.get(Keys.PUSH_NOTIFICATION_DISABLED_TYPES);
        if (disabled == null || disabled.isEmpty()) {
            return true;
        }
        for (String part : disabled.split(",")) {
            // Parts are trimmed, so " 44, 5" disables GOAL_CANCELLED and RED_CARD; a part that is
            // not a number simply matches nothing.
            if (part.trim().equals(String.valueOf(id))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getIdSettings() {
        return idSettings;
    }

    @Override
    public boolean hasIngroupType() {
        // Settings ids are unique except 4, so this returns true only for GOAL and GOAL_CANCELLED.
        for (Types type : values) {
            if (type != this && type.idSettings == idSettings) {
                return true;
            }
        }
        return false;
    }

    @Override
    public PushNotificationSettings.TypesGroup getGroup() {
        return group;
    }

    @Override
    public ItemGroup getItemGroup() {
        return itemGroup;
    }

    @Override
    public NotificationType getIconType() {
        return iconType;
    }

    @Override
    public String getName(Sport sport) {
        if (namedBySport) {
            // The sport's translation is looked up with the push id as index, for example 60 for
            // RACE_START_FIRST.
            return sport.getTrans(id);
        }
        return Translate.get(transKey);
    }

    /**
     * Grouped types standing alone are named by their group (e.g. "Reminder before start"), others
     * by their own name.
     */
    @Override
    public String getTypeName(Sport sport) {
        // Falls back to the type's own name when the group has no name for this sport, and always
        // for NO_GROUP types.
        if (group != PushNotificationSettings.TypesGroup.NO_GROUP && group.getName(sport) != null) {
            return group.getName(sport);
        }
        return getName(sport);
    }
}
