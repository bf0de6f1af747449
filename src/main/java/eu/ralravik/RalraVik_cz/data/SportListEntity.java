/*
 * Parses the sports feed through the SimpleParsable callbacks. SA rows go to SportEntity objects
 * kept in an insertion-ordered map that survives reloads, CK and CV pairs go to a config map, and
 * any other key goes to the sport of the current row. endFeed applies the saved user order to
 * sports seen for the first time, marks the list loaded, drops the cached menu order and then
 * pushes the config and shortcuts. A process-wide shared instance and a single shared updater
 * relay load events to every registered callbacks object. Instance state is guarded by the
 * instance lock and the static callbacks state by the class lock.
 */
package eu.ralravik.RalraVik_cz.data;

import android.content.Context;
import android.content.SharedPreferences;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.shortcuts.Shortcuts;
import eu.ralravik.javalib.net.parser.SimpleParsable;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.Updater;
import eu.ralravik.javalib.parser.SimpleParser;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The sports of the "sports" feed with their event counts and menu order, and the app
 * configuration the same feed carries. Config rows are "CK÷key¬CV÷value¬~"; sport rows start with
 * "SA÷sport id" (see SportModelParser for the rest). The user's own order of popular sports is
 * kept in preferences and wins over the feed's.
 */
public class SportListEntity implements SimpleParsable {

    /**
     * The saved order is stored under KEY_SORT as "id,popular,order" entries joined by ';', for
     * example "1,1,0;4,0,7".
     */
    private static final String PREFERENCES = "sport_list";
    private static final String KEY_SORT = "sport_sort";

    private static final String KEY_SPORT = "SA";
    private static final String KEY_CONFIG_KEY = "CK";
    private static final String KEY_CONFIG_VALUE = "CV";

    /**
     * Created on first use in getSharedInstance under the class lock, and then reused.
     */
    private static SportListEntity sharedInstance;
    private static Updater<SportListEntity> sharedUpdater;
    /**
     * Guarded by the class lock. Notifications iterate over a copy, so a callbacks object can
     * remove itself during a notification.
     */
    private static final List<SharedUpdaterCallbacks> sharedCallbacks = new ArrayList<>();

    private final Map<Integer, SportEntity> sports = new LinkedHashMap<>();
    /**
     * A lazily built cache. Any change to the popular flags, the order or the sports set resets it
     * to null.
     */
    private List<SportEntity> sortedForMenu;
    /**
     * Null for config rows and for rows whose sport id is unknown, so that the rest of such a row
     * is dropped.
     */
    private SportEntity parsedSport;
    private String parsedConfigKey;
    private final Map<String, String> parsedConfig = new HashMap<>();
    private boolean loaded;

    public static synchronized SportListEntity getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new SportListEntity();
        }
        return sharedInstance;
    }

    /**
     * Loads the shared sport list again and tells the callbacks; a list loaded before is handed to
     * the new callbacks at once.
     */
    public static SportListEntity updateSharedInstance(SharedUpdaterCallbacks callbacks) {
        final SportListEntity entity = getSharedInstance();
        synchronized (SportListEntity.class) {
            // Registering the same callbacks object twice still gives one notification per event.
            if (!sharedCallbacks.contains(callbacks)) {
                sharedCallbacks.add(callbacks);
            }
            // The updater is created only once. Its single Callbacks relays each event to all
            // callbacks registered at that moment.
            if (sharedUpdater == null) {
                sharedUpdater = UpdaterFactory.makeSportListUpdater(entity);
                sharedUpdater.addCallbacks(new Callbacks<SportListEntity>() {
                    @Override
                    public void onLoadFinished(SportListEntity data) {
                        for (SharedUpdaterCallbacks callback : copyCallbacks()) {
                            callback.onLoadFinished(data);
                        }
                    }

                    @Override
                    public void onRestart() {
                        for (SharedUpdaterCallbacks callback : copyCallbacks()) {
                            callback.onRestart();
                        }
                    }

                    @Override
                    public void onRefresh() {
                        for (SharedUpdaterCallbacks callback : copyCallbacks()) {
                            callback.onRefresh();
                        }
                    }

                    @Override
                    public void onNetworkError(boolean isErrorInForeground) {
                        for (SharedUpdaterCallbacks callback : copyCallbacks()) {
                            callback.onNetworkError(isErrorInForeground);
                        }
                    }
                });
            }
        }
        // A list that is already loaded is handed over at once. The refresh below can then deliver
        // onLoadFinished a second time.
        if (entity.isLoaded()) {
            callbacks.onLoadFinished(entity);
        }
        // When moveToStarted returns false, the updater is resumed and then refreshed.
        if (!sharedUpdater.moveToStarted()) {
            sharedUpdater.moveToResumed();
            sharedUpdater.refresh();
        }
        return entity;
    }

    private static synchronized List<SharedUpdaterCallbacks> copyCallbacks() {
        return new ArrayList<>(sharedCallbacks);
    }

    static synchronized void removeSharedUpdaterCallbacks(SharedUpdaterCallbacks callbacks) {
        sharedCallbacks.remove(callbacks);
    }

    /**
     * The place of the sport in the menu order of the shared list (sports the list does not have
     * come last, by id), used to order mixed-sport lists.
     */
    public static int getSportOrder(Sport sport) {
        // A null sport sorts after every listed sport by getting the cap of 999.
        if (sport == null) {
            return 999;
        }
        List<SportEntity> sorted = getSharedInstance().getSortedSportsForMenu();
        for (int i = 0; i < sorted.size(); i++) {
            if (sorted.get(i).getId() == sport.getId()) {
                return i;
            }
        }
        // For example, with 10 listed sports, an unlisted sport with id 5 gets 15, and one with id
        // 995 is capped at 999.
        return Math.min(999, sorted.size() + sport.getId());
    }

    public synchronized boolean isLoaded() {
        return loaded;
    }

    /**
     * Parses a sports feed into this entity and applies the configuration it carries.
     */
    public void parse(String feed) {
        SimpleParser.parse(this, feed, null);
    }

    @Override
    public synchronized void startFeed(Object context) {
        // Only the config is cleared. Sports stay in the map so their user flags survive a reload,
        // and sports missing from a new feed are kept.
        parsedConfig.clear();
        parsedSport = null;
    }

    @Override
    public void endFeed(Object context) {
        Map<String, String> config;
        // The config is copied under the lock and pushed after the lock is released. The shortcuts
        // call takes the lock again through getSortedSportsForMenu.
        synchronized (this) {
            applySavedSort();
            loaded = true;
            // The feed may have added sports, so the menu order has to be rebuilt.
            sortedForMenu = null;
            config = new HashMap<>(parsedConfig);
        }
        Config.setAll(config);
        Shortcuts.getInstance().setShortcuts(getSortedSportsForMenu());
    }

    @Override
    public synchronized void startRow(Object context) {
        // Resetting here keeps keys of one sport row or config row from leaking into the next row.
        parsedSport = null;
        parsedConfigKey = null;
    }

    @Override
    public synchronized void endRow(Object context) {
        parsedSport = null;
        parsedConfigKey = null;
    }

    @Override
    public synchronized void simpleParse(String key, String value, Object context) {
        if (KEY_SPORT.equals(key)) {
            // An id that does not parse becomes -1. That id, like any other id that Sports does
            // not know, drops the whole row.
            int id = NumberUtils.parseIntSafe(value, -1);
            if (Sports.getById(id) == null) {
                parsedSport = null;
                return;
            }
            SportEntity old = sports.get(id);
            // An entity already in the map is reused so its user settings stay. Only a new entity
            // is flagged first-parsed, and applySavedSort consumes that flag.
            parsedSport = old != null ? old : new SportEntity(id, null);
            parsedSport.setFirstParsed(old == null);
            // Putting an existing key again does not change its place in the LinkedHashMap, so the
            // first feed's insertion order is kept.
            sports.put(id, parsedSport);
        } else if (KEY_CONFIG_KEY.equals(key)) {
            parsedConfigKey = value;
        } else if (KEY_CONFIG_VALUE.equals(key)) {
            // A CV with no CK earlier in the same row is dropped. A repeated CK replaces the
            // pending key.
            if (parsedConfigKey != null) {
                parsedConfig.put(parsedConfigKey, value);
            }
        } else if (parsedSport != null) {
            parsedSport.simpleParseEntity(key, value, context);
        }
    }

    @Override
    public Object switchContext(String ident, String dataDecoded, Object context) {
        return null;
    }

    /**
     * New sports take the user's saved place, or the feed's when the user never sorted.
     */
    private void applySavedSort() {
        // Each new sport either takes its saved entry, for example "4,1,2" meaning popular and
        // order 2, or gets the feed's defaults. The flag is then cleared so a later feed does not
        // apply it again.
        Map<Integer, int[]> saved = loadSavedSort();
        for (SportEntity entity : sports.values()) {
            if (!entity.isFirstParsed()) {
                continue;
            }
            int[] sort = saved.get(entity.getId());
            if (sort != null) {
                entity.setPopular(sort[0] == 1);
                entity.setOrderInList(sort[1]);
            } else {
                entity.restoreDefaultSettings();
            }
            entity.setFirstParsed(false);
        }
    }

    public synchronized SportEntity getSport(int sportId) {
        SportEntity entity = sports.get(sportId);
        // A sport known to Sports but not yet listed gets a fresh default entity. That entity is
        // not stored, so every call returns a new one. An id unknown to both gives null.
        if (entity == null && Sports.getById(sportId) != null) {
            entity = new SportEntity(sportId, null);
            entity.restoreDefaultSettings();
        }
        return entity;
    }

    public synchronized boolean hasPopularSports() {
        for (SportEntity entity : sports.values()) {
            if (entity.isPopular()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Popular sports in their order, then the others by name.
     */
    public synchronized List<SportEntity> getSortedSportsForMenu() {
        if (sortedForMenu == null) {
            List<SportEntity> sorted = new ArrayList<>(sports.values());
            Collections.sort(sorted, new Comparator<SportEntity>() {
                @Override
                public int compare(SportEntity a, SportEntity b) {
                    // Compares the sort strings of the SportEntity objects, so the menu order is
                    // whatever order those strings give.
                    return a.getSortForMenu().compareTo(b.getSortForMenu());
                }
            });
            // Read-only because the same list is handed to every caller until the cache is reset.
            sortedForMenu = Collections.unmodifiableList(sorted);
        }
        return sortedForMenu;
    }

    /**
     * All sports by menu name, for choosing one in the settings.
     */
    public synchronized List<SportEntity> getSortedSportsForSettingsMenu() {
        List<SportEntity> sorted = new ArrayList<>(sports.values());
        Collections.sort(sorted, new Comparator<SportEntity>() {
            @Override
            public int compare(SportEntity a, SportEntity b) {
                // A missing menu name counts as "", so such sports come first. The list is rebuilt
                // on every call and never cached.
                String nameA = a.getMenuName() == null ? "" : a.getMenuName();
                String nameB = b.getMenuName() == null ? "" : b.getMenuName();
                return nameA.compareToIgnoreCase(nameB);
            }
        });
        return sorted;
    }

    /**
     * Goes back to the feed's popular sports and order (the user's own order is forgotten).
     */
    public synchronized List<SportEntity> setAndGetDefaultSortedSports() {
        for (SportEntity entity : sports.values()) {
            entity.restoreDefaultSettings();
        }
        sortedForMenu = null;
        // Removing the saved order makes sports that are new in later feeds take the feed's
        // defaults as well.
        getPreferences().edit().remove(KEY_SORT).apply();
        return getSortedSportsForMenu();
    }

    public synchronized void requestRebuild() {
        sortedForMenu = null;
    }

    /**
     * Takes over the order the user set on a copy of the list (the sort screen) and keeps it.
     */
    public void saveSportSort(SportListEntity sorted) {
        // Copies only the popular flag and the order onto sports this list has. The source's lock
        // and this list's lock are taken one after the other, never nested.
        if (sorted != this) {
            List<SportEntity> entities;
            synchronized (sorted) {
                entities = new ArrayList<>(sorted.sports.values());
            }
            synchronized (this) {
                for (SportEntity source : entities) {
                    SportEntity target = sports.get(source.getId());
                    if (target != null) {
                        target.setPopular(source.isPopular());
                        target.setOrderInList(source.getOrderInList());
                    }
                }
            }
        }
        synchronized (this) {
            // Every sport is written, including ones the user never moved, so a later load
            // restores the whole current order.
            StringBuilder value = new StringBuilder();
            for (SportEntity entity : sports.values()) {
                if (value.length() > 0) {
                    value.append(';');
                }
                value.append(entity.getId()).append(',').append(entity.isPopular() ? 1 : 0).append(',').append(entity.getOrderInList());
            }
            getPreferences().edit().putString(KEY_SORT, value.toString()).apply();
            sortedForMenu = null;
        }
    }

    private static Map<Integer, int[]> loadSavedSort() {
        Map<Integer, int[]> saved = new HashMap<>();
        String value = getPreferences().getString(KEY_SORT, "");
        if (value == null || value.isEmpty()) {
            return saved;
        }
        // Entries that do not have exactly three comma-separated parts are skipped.
        for (String sport : value.split(";")) {
            String[] parts = sport.split(",");
            if (parts.length == 3) {
                saved.put(NumberUtils.parseIntSafe(parts[0]), new int[]{NumberUtils.parseIntSafe(parts[1]), NumberUtils.parseIntSafe(parts[2])});
            }
        }
        return saved;
    }

    private static SharedPreferences getPreferences() {
        return App.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Callbacks of the shared list's loads; remove unregisters them.
     */
    public interface SharedUpdaterCallbacks extends Callbacks<SportListEntity> {
        /**
         * Removes this object from the shared callbacks, so later notifications no longer reach
         * it.
         */
        default void remove() {
            removeSharedUpdaterCallbacks(this);
        }
    }
}
