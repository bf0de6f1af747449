/*
 * Keeps the user's push notification choices per sport and notification type, plus the two global
 * switches, behind one lazily created instance. At construction it reads from Config which types
 * each sport may use. It then loads the stored tag-to-boolean map and keeps, as the live enabled
 * set, only entries that parse, are allowed and are true. SettingsHolder rows built by getAllowed
 * write changes through setEnabled, which updates both the live set and the persisted map;
 * notifyOnSettingsChanged then saves that map and tells the push layer. Global switches live
 * directly in Settings and fire per-type callbacks when they change.
 */
package eu.ralravik.RalraVik_cz.data.pushNotificationSettings;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.push.PushFactory;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.JsonHelper;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.view.settings.notifications.NotificationCheckItem;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public class PushNotificationSettings {
    private static PushNotificationSettings instance = null;

    public static List<String> defaultSettingsOld = Arrays.asList("sport_1;3","sport_1;4","sport_2;3","sport_3;3","sport_4;3","sport_4;4","sport_5;3","sport_6;3","sport_7;3","sport_8;3","sport_9;3","sport_10;3","sport_11;3","sport_12;3","sport_13;3","sport_14;3","sport_15;3","sport_16;3","sport_17;3","sport_18;3","sport_19;3","sport_21;3","sport_22;3","sport_24;3","sport_25;3","sport_26;3","sport_28;3","sport_29;3","sport_30;3","sport_36;3");
    public static List<String> defaultSettingsAddNew = Arrays.asList("sport_37;60","sport_37;61","sport_37;62","sport_37;63",
            "sport_38;60","sport_38;61","sport_38;62","sport_38;63",
            "sport_39;60","sport_39;61","sport_39;62","sport_39;63",
            "sport_40;60","sport_40;61","sport_40;62","sport_40;63",
            "sport_41;60","sport_41;61","sport_41;62","sport_41;63",
            "sport_31;62","sport_31;63","sport_31;103",
            "sport_32;62","sport_32;63",
            "sport_33;62","sport_33;63","sport_33;103",
            "sport_34;62","sport_34;63",
            "sport_42;3",
            "sport_23;60","sport_23;61","sport_23;62","sport_23;63","sport_23;101","sport_23;103",
            "sport_1;41","sport_4;41");

    /**
     * Groups related types into one settings row. A group's label is either fixed translated text
     * or, for the two race groups, resolved per sport from a notification id.
     */
    public enum TypesGroup {
        BEFORE_START_TIME(Translate.get("TRANS_NOTIFICATION_DETAILED_SETTINGS_REMINDER_BEFORE_START")),
        RACE_START(41),//hardcoded dynamic names by sport
        RACE_END(42),//hardcoded dynamic names by sport
        NO_GROUP(null);

        private final String name;
        private final NotificationNameResolver nameResolver;

        TypesGroup(String name) {
            this.name = name;
            this.nameResolver = null;
        }

        TypesGroup(int notificationId) {
            this.name = null;
            this.nameResolver = new NotificationNameBySportResolverImpl(notificationId);
        }

        /**
         * The per-sport resolver, when present, takes precedence over the fixed name; NO_GROUP has
         * neither and yields null.
         */
        String getName(Sport sport){
            if(nameResolver != null) {
                return nameResolver.get(sport);
            }
            return name;
        }
    }



    /**
     * At most one callback per global type; registering again replaces the previous one.
     */
    private final HashMap<GlobalTypes, Callbacks> onGlobalTypeChangeCallbacks = new HashMap<>();
    /**
     * Types whose id differs from their settings id, so they share a settings entry with another
     * type. isAllowed uses them to accept a type whose sibling is allowed.
     */
    private final ArrayList<Type> typesInGroup = new ArrayList<>();
    /**
     * Maps each sport to its allowed types in the order the config lists them; getAllowed relies
     * on that order to group rows.
     */
    private final Map<Sport, ArrayList<Type>> allowedSportNotificationsList;
    /**
     * Only allowed, enabled entries, keyed by getTagSettings; the presence of a key is what
     * isEnabled checks.
     */
    private Map<String, SportSettingHolder> userSettings;
    /**
     * Keyed by getTagSettings (the stored defaults are too, and types sharing a settings id share
     * the entry) and holds every stored entry, false ones and ones no longer allowed included; it
     * is what gets persisted. Null when nothing was stored and no setting has changed since.
     */
    private Map<String, Boolean> userSettingsMap;

    /**
     * Created lazily on first call. The PUSH_ENABLED listener is registered only together with
     * that first instance, so toggling the master switch re-notifies every global callback.
     */
    public static PushNotificationSettings getInstance() {
        if(instance == null) {
            instance = new PushNotificationSettings();
            Settings.Keys.PUSH_ENABLED.addOnChangeListener(new Settings.Keys.OnChangeListener() {
                @Override
                public void onChange() {
                    getInstance().notifyOnSettingChanged();
                }
            });
        }
        return instance;
    }

    /**
     * typesInGroup must be filled and the allowed list built before prepareUserSettings runs,
     * because it filters stored entries through isAllowed, which reads both.
     */
    public PushNotificationSettings() {
        for(Types type : Types.getValues()) {
            if (type.getId() != type.getIdSettings())
                typesInGroup.add(type);
        }
        allowedSportNotificationsList = prepareAllowedSportNotificationsList();
        userSettings = prepareUserSettings();
    }

    public boolean isGlobalEnabled(GlobalTypes type) {
        Settings.Keys key = type.getSettingKey();
        return Settings.INSTANCE.getBool(key);
    }

    /**
     * Returns early when the value is unchanged, so the callback fires only on a real change.
     */
    public void setGlobalEnabled(GlobalTypes type, boolean value) {
        if (value == isGlobalEnabled(type))
            return;

        Settings.Keys key = type.getSettingKey();
        Settings.INSTANCE.setBool(key, value);
        notifyOnGlobalSettingCahnged(type);
    }

    public boolean isSoundEnabled() {
        return Settings.INSTANCE.getBool(Settings.Keys.PUSH_SOUND_ENABLED);
    }

    public void setSoundEnabled(boolean value) {
        Settings.INSTANCE.setBool(Settings.Keys.PUSH_SOUND_ENABLED, value);
    }

    public boolean isVibrationEnabled() {
        return Settings.INSTANCE.getBool(Settings.Keys.PUSH_VIBRATION_ENABLED);
    }

    public void setVibrationEnabled(boolean value) {
        Settings.INSTANCE.setBool(Settings.Keys.PUSH_VIBRATION_ENABLED, value);
    }

    public boolean isAllowed(Sport sport){
        return allowedSportNotificationsList.containsKey(sport);
    }

    /**
     * A type counts as allowed if it is in the sport's list or, when it has an in-group type, if
     * any grouped type sharing its settings id is in the list. Example: a type with settings id X
     * missing from the list still yields true if a grouped type with settings id X is present.
     */
    public boolean isAllowed(Sport sport, Type type){
        if(!isAllowed(sport)) {
            return false;
        }else{
            ArrayList<Type> list = allowedSportNotificationsList.get(sport);
            boolean result = list.contains(type);
            if(!result && type.hasIngroupType()){
                for (Type inGroup : typesInGroup) {
                    if((inGroup.getIdSettings() == type.getIdSettings()) && (list.contains(inGroup))){
                        result = true;
                    }
                }
            }
            return result;
        }
    }

    public boolean isEnabled(String tag) {
        SportSettingHolder holder = SportSettingHolder.getFromTag(tag);
        if (holder == null)
            return false;

        return isEnabled(holder.sport, holder.type);
    }

    public Type getType(String tag){
        SportSettingHolder holder = SportSettingHolder.getFromTag(tag);
        if (holder == null)
            return null;

        return holder.type;
    }

    /**
     * Types sharing a settings id map to the same tag, so enabling one makes all of them report as
     * enabled.
     */
    public boolean isEnabled(Sport sport, Type type) {
        if (!isAllowed(sport, type)) {
            return false;
        }
        String tag = new SportSettingHolder(sport, type).getTagSettings();
        return userSettings.containsKey(tag);
    }


    /**
     * Changes only memory; the caller must call notifyOnSettingsChanged to persist and push the
     * change. Disallowed or unchanged requests return early, so for an unchanged parent the
     * children are not visited either.
     */
    void setEnabled(Sport sport, Type type, boolean value) {
        if (!isAllowed(sport, type))
            return;

        if (isEnabled(sport, type) == value)
            return;

        SportSettingHolder holder = new SportSettingHolder(sport, type);
        String tag = holder.getTagSettings();
        if (value)
            userSettings.put(tag, holder);
        else
            userSettings.remove(tag);

        // Created on the first change when nothing was stored. False is recorded as well, so an
        // explicit opt-out replaces the stored value for that tag.
        if (userSettingsMap == null)
            userSettingsMap = new HashMap<>();
        userSettingsMap.put(holder.getTagSettings(), value);

        // Propagates to each child sport, and each child goes through its own allowed and
        // unchanged checks.
        if (sport.isParentSport()) {
            for (Sport child : sport.getChildrenSports()) {
                setEnabled(child, type, value);
            }
        }
    }

    /**
     * Counts settings rows from getAllowed, not individual types.
     */
    public int getAllowedCount(Sport sport) {
        return getAllowed(sport).size();
    }

    /**
     * Types shown as GROUP items count once per group. Example: two enabled types of the same
     * GROUP group plus one enabled ungrouped type give 2.
     */
    public int getEnabledCount(Sport sport) {

        if(!isAllowed(sport))
            return 0;

        int count = 0;
        Set<TypesGroup> grouped = new HashSet<>();
        for (SportSettingHolder holder : userSettings.values()) {
            if (holder.sport.getId() == sport.getId() && isEnabled(holder.sport, holder.type)) {
                if(holder.type.getItemGroup() == NotificationCheckItem.ItemGroup.GROUP)
                    grouped.add(holder.type.getGroup());
                else
                    count++;
            }
        }
        count += grouped.size();
        return count;
    }

    /**
     * Consecutive types of the same group share one holder, while each NO_GROUP type gets its own.
     * Example: types in order A(g1), B(g1), C(none), D(none), E(g1) give the rows {A,B}, {C}, {D}
     * and {E}. Each row takes its item group and icon from its first type.
     */
    public List<SettingsHolder> getAllowed(Sport sport) {
        List<SettingsHolder> settings = new ArrayList<>();
        if (isAllowed(sport)) {
            TypesGroup lastGroup = null;
            SettingsHolder holder = null;
            for(Type type:allowedSportNotificationsList.get(sport)){
                TypesGroup group = type.getGroup();
                if (lastGroup != group || group == TypesGroup.NO_GROUP) {
                    holder = new SettingsHolder(sport, group, type.getItemGroup(), type.getIconType());
                    settings.add(holder);
                    lastGroup = group;
                }
                holder.addItem(type);
            }
        }
        return settings;
    }

    /**
     * Lists only the live enabled tags, not the persisted map with its false entries.
     */
    public String getEnabledAsJson() {
        String result = "[]";
        try {
            result = JsonHelper.toJSON(userSettings.keySet()).toString();
        } catch (JSONException e) {
            // fall back to an empty JSON array
        }
        return result;
    }

    public void setOnGlobalTypeChangeCallback(GlobalTypes type, Callbacks callback) {
        onGlobalTypeChangeCallbacks.put(type, callback);
    }
    /**
     * Fires every registered global callback with the current state, whether or not it changed;
     * the PUSH_ENABLED listener relies on this.
     */
    public void notifyOnSettingChanged() {
        GlobalTypes[] types = GlobalTypes.getValues();
        for (GlobalTypes type : types) {
            notifyOnGlobalSettingCahnged(type);
        }
    }
    private void notifyOnGlobalSettingCahnged(GlobalTypes type) {
        if (onGlobalTypeChangeCallbacks.containsKey(type)) {
            Callbacks callbacks = onGlobalTypeChangeCallbacks.get(type);
            if (callbacks != null)
                callbacks.run(isGlobalEnabled(type));
        }
    }
    /**
     * Writes userSettingsMap as it stands, which is still null if nothing was stored and nothing
     * has changed, then asks PushFactory to update the push settings.
     */
    void notifyOnSettingsChanged() {
        // when user sets some setting, update it to push plugin
        Settings.INSTANCE.setMap(Settings.Keys.PUSH_NOTIFICATIONS_BY_SPORT_MAP, userSettingsMap);
        PushFactory.shared().updateSettings();
    }
    /**
     * Also sets userSettingsMap as a side effect. It is null when nothing is stored; otherwise it
     * is the full stored map, including false, unparseable and disallowed entries, so those
     * survive the next save.
     */
    private Map<String, SportSettingHolder> prepareUserSettings() {
        Map<String, SportSettingHolder> result = Collections.synchronizedMap(new HashMap<String, SportSettingHolder>());
        Map<String, Boolean> allSettings = Settings.INSTANCE.getMap(Settings.Keys.PUSH_NOTIFICATIONS_BY_SPORT_MAP);
        if (allSettings == null) {
            userSettingsMap = null;
        } else {
            for (Map.Entry<String, Boolean> entry : allSettings.entrySet()) {
                SportSettingHolder holder = SportSettingHolder.getFromTag(entry.getKey());
                if (holder == null)
                    continue; // cannot parse
                if (!isAllowed(holder.sport, holder.type))
                    continue; // not allowed
                if (entry.getValue()) { // is enabled
                    result.put(holder.getTagSettings(), holder);
                }
            }
            userSettingsMap = allSettings;
        }
        return result;
    }

    private Map<Sport, ArrayList<Type>> prepareAllowedSportNotificationsList() {
        HashMap<Sport, ArrayList<Type>> result = new HashMap<>();
        Map<String, ArrayList> configMap = Config.getMap(ArrayList.class, Keys.PUSH_NOTIFICATION_TYPES);
        addAllowedSports(result, configMap);
        return result;
    }

    /**
     * Each key must split on underscores into exactly two parts and name a known sport. For
     * example, "sport_12" gives id 12, "a_b_c" is skipped, and an unparseable number falls back to
     * 0. The prefix itself is not checked.
     */
    private void addAllowedSports(HashMap<Sport, ArrayList<Type>> result, Map<String, ArrayList> allowedList) {
        for(String allowed : allowedList.keySet()){
            String[] split = allowed.split("_");
            if(split.length != 2)
                continue;
            int id = NumberUtils.parseIntSafe(split[1], 0);
            Sport sport = Sports.getById(id);
            if(sport == null)
                continue;
            result.put(sport, new ArrayList<Type>());
            addAllowedTypes(result, allowedList, allowed, sport);
        }
    }

    /**
     * Each list element is cast to Integer as a type id. Unknown types and ones whose isAllowed is
     * false are dropped, and config order is kept.
     */
    private void addAllowedTypes(HashMap<Sport, ArrayList<Type>> result, Map<String, ArrayList> allowedList, String key, Sport sport){
        for (Object id : allowedList.get(key)) {
            Types type = Types.getById((Integer) id);
            if (type != null && type.isAllowed()) {
                result.get(sport).add(type);
            }
        }
    }
}
