package eu.ralravik.RalraVik_cz.data.pushNotificationSettings;

import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;

/**
 * A notification type of one sport, as stored in the settings: tag "sport_&lt;sportId&gt;;&lt;typeId&gt;"
 * and settings tag "sport_&lt;sportId&gt;;&lt;settingsId&gt;".
 */
public class SportSettingHolder {
    private static final String PREFIX = "sport_";
    private static final String SEPARATOR = ";";

    public final Sport sport;
    public final Type type;

    public SportSettingHolder(Sport sport, Type type) {
        this.sport = sport;
        this.type = type;
    }

    /**
     * Null when the tag is malformed or names an unknown sport or type.
     */
    public static SportSettingHolder getFromTag(String tag) {
        if (tag == null || !tag.startsWith(PREFIX)) {
            return null;
        }
        String[] parts = tag.substring(PREFIX.length()).split(SEPARATOR);
        if (parts.length != 2) {
            return null;
        }
        try {
            Sport sport = Sports.getById(Integer.parseInt(parts[0]));
            Types type = Types.getById(Integer.parseInt(parts[1]));
            if (sport == null || type == null) {
                return null;
            }
            return new SportSettingHolder(sport, type);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String getTag() {
        return PREFIX + sport.getId() + SEPARATOR + type.getId();
    }

    public String getTagSettings() {
        return PREFIX + sport.getId() + SEPARATOR + type.getIdSettings();
    }
}
