/*
 * Defines the two event sort modes, start time and league name, and keeps track of which one is
 * selected. Each constant ties a settings id, a translated label, a library SortBy value and an
 * analytics value together. The selection is cached in a static field and read lazily from
 * settings; choosing a mode writes its id back to settings. init registers a settings listener
 * that clears the cache, so the next getSelected reads settings again.
 */
package eu.ralravik.RalraVik_cz.data.event.sort;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.data.event.sort.SortBy;
import eu.ralravik.sharedlib.analytics.AnalyticsProperty;
import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;

/**
 * Enum for sort by (match start time / league name).
 * When the selected value is changed it is stored in settings.
 */
public enum SortByTypes implements IdentAble<String> {
    START_TIME("start_time", Translate.get("TRANS_SETTINGS_LIVESCORE_ORDER_BY_MATCH_START_TIME"),
            SortBy.START_TIME, AnalyticsProperty.SortBy.start_time),
    LEAGUE_NAME("league_name", Translate.get("TRANS_SETTINGS_LIVESCORE_ORDER_BY_LEAGUE_NAME"),
            SortBy.LEAGUE_NAME, AnalyticsProperty.SortBy.league_name);

    /**
     * Identifier stored in settings and used for lookup through getIdent.
     */
    private final String id;
    private final String label;
    private final SortBy sortBy;
    private final AnalyticsProperty.SortBy analyticsSortBy;

    /**
     * Cached selected value, cleared when the setting changes
     */
    private static SortByTypes selected;
    /**
     * Must be declared before keysByIdent, because static fields initialise in order and
     * keysByIdent is built from this array.
     */
    private static final SortByTypes[] values = SortByTypes.values();
    private static ParsedKeyByIdent<String, SortByTypes> keysByIdent
            = new ParsedKeyByIdent<String, SortByTypes>(values, null);

    SortByTypes(String id, String label, SortBy sortBy,
                AnalyticsProperty.SortBy analyticsSortBy) {
        this.id = id;
        this.label = label;
        this.sortBy = sortBy;
        this.analyticsSortBy = analyticsSortBy;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Updates the cache before writing the id to settings, so the new mode is visible at once.
     */
    public void setSelected() {
        selected = this;
        Settings.INSTANCE.setString(Settings.Keys.EVENTS_SORT, id);
    }

    public SortBy getSortBy() {
        return sortBy;
    }

    public AnalyticsProperty.SortBy getAnalyticsPropertySortBy() {
        return analyticsSortBy;
    }

    /**
     * @return selected value stored in settings
     */
    public static SortByTypes getSelected() {
        // Lazy load: a null cache triggers a settings read and a lookup by id.
        if (selected == null) {
            String defaultValue = Settings.INSTANCE.getString(Settings.Keys.EVENTS_SORT);
            SortByTypes item = getById(defaultValue);
            // A null or unknown stored id falls back to LEAGUE_NAME, which is also written to
            // settings so the next read finds it.
            if (item == null) {
                item = LEAGUE_NAME;
                item.setSelected();
            }
            // Assigned again after setSelected, so the cache holds the item even if a change
            // listener cleared it during the settings write.
            selected = item;
        }
        return selected;
    }

    @Override
    public String getIdent() {
        return id;
    }

    private static SortByTypes getById(String key) {
        // A null result is treated by getSelected as an unknown id.
        return keysByIdent.getKey(key);
    }

    /**
     * Selects and stores the item matching the given sort.
     * @param sortBy value to select
     */
    public static void setSelected(SortBy sortBy) {
        // Selects the first constant whose SortBy equals the argument; if none matches, including
        // a null argument, the selection and settings are left unchanged.
        for (SortByTypes item : values) {
            if (item.sortBy.equals(sortBy)) {
                item.setSelected();
                break;
            }
        }
    }

    /**
     * Must be called for outside changes to the EVENTS_SORT setting to take effect; without it the
     * cached selection is never cleared.
     */
    public static void init() {
        Settings.Keys.OnChangeListener settingOnChange = new Settings.Keys.OnChangeListener() {
            @Override
            public void onChange() {
                // remove stored selected item
                selected = null;
            }
        };
        Settings.Keys.EVENTS_SORT.addOnChangeListener(settingOnChange);
    }

    /**
     * @return label
     */
    @Override
    public String toString() {
        return getLabel();
    }
}
