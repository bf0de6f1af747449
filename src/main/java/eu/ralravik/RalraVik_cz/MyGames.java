package eu.ralravik.RalraVik_cz;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.data.event.list.EventWithUpdatedStartTime;
import eu.ralravik.RalraVik_cz.lsid.AccountList;
import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.javalib.data.event.sort.MyGamesEventEntity;
import eu.ralravik.javalib.net.updater.event.list.feed.MyGameFeed;
import eu.ralravik.javalib.utils.time.MidnightResolver;
import eu.ralravik.javalib.utils.time.ServerTime;
import eu.ralravik.javalib.utils.time.TimeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The matches the user follows ("My Games"), kept across starts in shared preferences, or while a
 * user is logged in, in the account's data (scope myGames). Besides the event id, sport and start
 * time, each game keeps the last feed rows seen for it, so the list can show it before its day's
 * feed is downloaded again (on the device only). Every change raises the version and notifies the
 * callbacks on the main thread.
 */
public final class MyGames {

    private static final String PREFERENCES = "my_games";
    private static final String KEY_GAMES = "games";
    /**
     * Games that started more than this many days ago are dropped when the list is loaded.
     */
    private static final int KEEP_DAYS_AFTER_START = 8;

    private static final Map<String, Game> games = new LinkedHashMap<>();
    private static final List<Callbacks> callbacks = new CopyOnWriteArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static int version;
    private static boolean loaded;
    private static AccountList account;

    private MyGames() {
    }

    /**
     * From now on the followed games are the account's while a user is logged in.
     */
    public static void syncWithAccount() {
        account = new AccountList("myGames", User.LsidDataSync.MY_GAMES, MyGames::reload);
        account.register();
    }

    private static void reload() {
        Set<String> eventIds;
        synchronized (MyGames.class) {
            games.clear();
            loaded = false;
            load();
            version++;
            eventIds = new HashSet<>(games.keySet());
        }
        PushChannels.removeAll(PushChannels.TAG_MY_GAMES);
        for (String eventId : eventIds) {
            PushChannels.setEventFollowed(eventId, true);
        }
        notifyChanged();
    }

    public static synchronized boolean contains(String eventId) {
        load();
        return games.containsKey(eventId);
    }

    public static void add(MyGamesEventEntity event) {
        synchronized (MyGames.class) {
            load();
            if (games.containsKey(event.getId())) {
                return;
            }
            games.put(event.getId(), new Game(event.getId(), event.getSportId(), (int) event.getStartTime(), (int) event.getEndTime(), null));
            changed();
        }
        Analytics.getInstance().trackAddMyGames(event.getSportId(), event.getTournamentId());
        PushChannels.setEventFollowed(event.getId(), true);
        notifyChanged();
    }

    public static void remove(String eventId) {
        synchronized (MyGames.class) {
            load();
            if (games.remove(eventId) == null) {
                return;
            }
            changed();
        }
        PushChannels.setEventFollowed(eventId, false);
        notifyChanged();
    }

    /**
     * @return true when the event is followed after the call
     */
    public static boolean toggle(MyGamesEventEntity event) {
        if (contains(event.getId())) {
            remove(event.getId());
            return false;
        }
        add(event);
        return true;
    }

    public static synchronized int count() {
        load();
        return games.size();
    }

    public static synchronized Set<String> getEventIds() {
        load();
        return new HashSet<>(games.keySet());
    }

    public static void removeAll() {
        synchronized (MyGames.class) {
            load();
            if (games.isEmpty()) {
                return;
            }
            games.clear();
            changed();
        }
        PushChannels.removeAll(PushChannels.TAG_MY_GAMES);
        notifyChanged();
    }

    public static synchronized int getVersion() {
        return version;
    }

    public static void addCallbacks(Callbacks callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * @return the version at removal, so the caller can later tell whether anything changed
     */
    public static int removeCallbacks(Callbacks callback) {
        callbacks.remove(callback);
        return getVersion();
    }

    /**
     * One feed per followed game, for the day its match falls on today.
     */
    public static synchronized Set<MyGameFeed> getEventsWithFeedsToRequest() {
        load();
        Set<MyGameFeed> feeds = new HashSet<>();
        for (Game game : games.values()) {
            feeds.add(game.makeFeed());
        }
        return feeds;
    }

    /**
     * The stored feed rows of the games that have some, keyed by the game's feed.
     */
    public static synchronized Map<MyGameFeed, StringBuilder> getPersistentGamesData() {
        load();
        Map<MyGameFeed, StringBuilder> data = new HashMap<>();
        for (Game game : games.values()) {
            if (game.feedData != null && game.feedData.length() > 0) {
                data.put(game.makeFeed(), new StringBuilder(game.feedData));
            }
        }
        return data;
    }

    /**
     * Applies start times that a feed reported as changed (keyed by event id) to followed games.
     */
    public static void updateEvents(Map<String, EventWithUpdatedStartTime> eventsWithUpdatedStartTime) {
        if (eventsWithUpdatedStartTime == null || eventsWithUpdatedStartTime.isEmpty()) {
            return;
        }
        boolean dayChanged = false;
        synchronized (MyGames.class) {
            load();
            for (Map.Entry<String, EventWithUpdatedStartTime> entry : eventsWithUpdatedStartTime.entrySet()) {
                Game game = games.get(entry.getKey());
                EventWithUpdatedStartTime updated = entry.getValue();
                if (game == null || updated == null || updated.startTime <= 0) {
                    continue;
                }
                if (game.startTime == updated.startTime && game.endTime == updated.endTime) {
                    continue;
                }
                int oldDay = game.getDay();
                game.startTime = updated.startTime;
                game.endTime = updated.endTime;
                if (oldDay != game.getDay()) {
                    // The game now lives in another day's feed; its old rows no longer apply.
                    game.feedData = null;
                    dayChanged = true;
                }
            }
            if (dayChanged) {
                changed();
            } else {
                save();
            }
        }
        if (dayChanged) {
            notifyChanged();
        }
    }

    /**
     * Stores the latest feed rows of followed games: the feed's leading rows (parsedData) followed by
     * each game's own rows (keyed by event id). Parsed again later, they rebuild the game's list row.
     */
    public static void updateEvents(Map<String, String> updatedEvents, String parsedData) {
        if (updatedEvents == null || updatedEvents.isEmpty()) {
            return;
        }
        synchronized (MyGames.class) {
            load();
            boolean updated = false;
            for (Map.Entry<String, String> entry : updatedEvents.entrySet()) {
                Game game = games.get(entry.getKey());
                if (game == null || entry.getValue() == null) {
                    continue;
                }
                StringBuilder feedData = new StringBuilder();
                if (parsedData != null) {
                    feedData.append(parsedData);
                }
                feedData.append(entry.getValue());
                game.feedData = feedData.toString();
                updated = true;
            }
            // The account keeps no feed rows.
            if (updated && !onAccount()) {
                saveOnDevice();
            }
        }
    }

    private static void changed() {
        version++;
        save();
    }

    private static void notifyChanged() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runCallbacks();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    runCallbacks();
                }
            });
        }
    }

    private static void runCallbacks() {
        for (Callbacks callback : callbacks) {
            callback.onChange();
        }
    }

    private static SharedPreferences getPreferences() {
        return App.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        JSONObject accountGames = account != null ? account.entries() : null;
        if (accountGames != null) {
            // Games past their days are left out here and so dropped by the next change.
            for (Iterator<String> ids = accountGames.keys(); ids.hasNext(); ) {
                String eventId = ids.next();
                JSONObject json = accountGames.optJSONObject(eventId);
                Game game = json == null ? null : new Game(eventId, json.optInt("sport"), json.optInt("start"), json.optInt("end"), null);
                if (game != null && game.getDay() >= -KEEP_DAYS_AFTER_START) {
                    games.put(eventId, game);
                }
            }
            account.taken(MyGames::saveOnDevice);
            return;
        }
        String stored = getPreferences().getString(KEY_GAMES, null);
        if (stored == null) {
            return;
        }
        boolean expiredDropped = false;
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                Game game = Game.fromJson(array.getJSONObject(i));
                if (game.getDay() < -KEEP_DAYS_AFTER_START) {
                    expiredDropped = true;
                    PushChannels.setEventFollowed(game.eventId, false);
                    continue;
                }
                games.put(game.eventId, game);
            }
        } catch (JSONException e) {
            games.clear();
        }
        if (expiredDropped) {
            save();
        }
    }

    private static boolean onAccount() {
        return account != null && account.takesChanges();
    }

    private static void save() {
        if (onAccount()) {
            JSONObject accountGames = new JSONObject();
            try {
                for (Game game : games.values()) {
                    accountGames.put(game.eventId, new JSONObject().put("sport", game.sportId).put("start", game.startTime).put("end", game.endTime));
                }
            } catch (JSONException e) {
                return;
            }
            account.set(accountGames);
        } else {
            saveOnDevice();
        }
    }

    private static void saveOnDevice() {
        JSONArray array = new JSONArray();
        try {
            for (Game game : new ArrayList<>(games.values())) {
                array.put(game.toJson());
            }
        } catch (JSONException e) {
            return;
        }
        getPreferences().edit().putString(KEY_GAMES, array.toString()).apply();
    }

    /**
     * Notified on the main thread after the followed games change.
     */
    public abstract static class Callbacks {
        public void onChange() {
        }
    }

    private static final class Game {
        final String eventId;
        final int sportId;
        int startTime;
        int endTime;
        String feedData;

        Game(String eventId, int sportId, int startTime, int endTime, String feedData) {
            this.eventId = eventId;
            this.sportId = sportId;
            this.startTime = startTime;
            this.endTime = endTime;
            this.feedData = feedData;
        }

        /**
         * Day of the match relative to today in the user's time zone: 0 today, -1 yesterday.
         */
        int getDay() {
            ServerTime serverTime = ServerTime.getInstance();
            int eventMidnight = MidnightResolver.getMidnightSecondsFromUTC(serverTime.getCurrentTimeZoneProvider(), startTime);
            int todayMidnight = MidnightResolver.getMidnightSecondsFromCurrentTime(serverTime);
            return Math.round((eventMidnight - todayMidnight) / (float) TimeUtils.SECONDS_PER_DAY);
        }

        MyGameFeed makeFeed() {
            return new MyGameFeed(eventId, sportId, getDay());
        }

        JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("id", eventId);
            json.put("sport", sportId);
            json.put("start", startTime);
            json.put("end", endTime);
            if (feedData != null) {
                json.put("data", feedData);
            }
            return json;
        }

        static Game fromJson(JSONObject json) throws JSONException {
            return new Game(json.getString("id"), json.getInt("sport"), json.getInt("start"),
                    json.optInt("end"), json.optString("data", null));
        }
    }
}
