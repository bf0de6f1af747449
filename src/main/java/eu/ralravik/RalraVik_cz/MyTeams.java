/*
 * A lazily created singleton holds a map from participant id to sport id in insertion order. The
 * constructor fills it from the device, because the account is only set later by syncWithAccount,
 * and reload then rebuilds it from the account. toggleMyTeam changes the map, raises the version
 * and saves while holding the instance lock. After releasing the lock it updates the team's push
 * channel, tracks a new follow and notifies the callbacks. getTeamsToLoad turns each followed id
 * into a feed. Callers can compare the version returned by removeCallbacks with a later getVersion
 * to tell whether anything changed meanwhile.
 */
package eu.ralravik.RalraVik_cz;

import android.content.Context;
import android.content.SharedPreferences;

import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.lsid.AccountList;
import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.RalraVik_cz.net.updater.feed.FeedFactory;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.javalib.data.context.mainTabs.MyTeamsConfig;
import eu.ralravik.javalib.data.participant.MyTeamsParticipant;
import eu.ralravik.javalib.net.updater.event.list.feed.MyTeamsFeed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The teams the user follows ("My Teams"), kept across starts in shared preferences, or while a
 * user is logged in, in the account's data (scope myTeams). Each team's feed brings its matches
 * into the My Teams list. Every change raises the version and notifies the callbacks.
 */
public final class MyTeams implements MyTeamsConfig {

    private static final String PREFERENCES = "my_teams";
    private static final String KEY_TEAMS = "teams";
    /**
     * A new team is refused once 100 are followed; unfollowing is never blocked, because the
     * remove happens before the limit check.
     */
    private static final int TEAMS_LIMIT = 100;

    private static MyTeams instance;

    /**
     * Participant id to sport id.
     */
    private final Map<String, Integer> teams = new LinkedHashMap<>();
    /**
     * Copy-on-write, so notifyChanged can iterate while callbacks are added or removed, even from
     * inside onChange.
     */
    private final List<Callbacks> callbacks = new CopyOnWriteArrayList<>();
    private int version;
    private AccountList account;

    private MyTeams() {
        // account is still null here, so this first load always reads the device copy.
        load();
    }

    /**
     * From now on the followed teams are the account's while a user is logged in.
     */
    public void syncWithAccount() {
        account = new AccountList("myTeams", User.LsidDataSync.MY_TEAMS, this::reload);
        account.register();
    }

    private void reload() {
        Set<String> participantIds;
        // Clears before loading because load only adds entries. The ids are copied so that the
        // push channels can be rebuilt without holding the lock.
        synchronized (this) {
            teams.clear();
            load();
            version++;
            participantIds = new HashSet<>(teams.keySet());
        }
        // Drops every MyTeams channel and then adds one back for each team that is still followed,
        // so channels of teams that are no longer followed disappear.
        PushChannels.removeAll(PushChannels.TAG_MY_TEAMS);
        for (String participantId : participantIds) {
            PushChannels.setParticipantFollowed(participantId, true);
        }
        notifyChanged();
    }

    public static synchronized MyTeams getInstance() {
        if (instance == null) {
            instance = new MyTeams();
        }
        return instance;
    }

    public synchronized boolean isMyTeam(String participantId) {
        return teams.containsKey(participantId);
    }

    /**
     * Follows the participant, or stops following it when it is already followed.
     */
    public void toggleMyTeam(MyTeamsParticipant participant) {
        boolean followed;
        synchronized (this) {
            // A null result means the participant was not followed, so this call follows it;
            // otherwise the remove has already unfollowed it.
            followed = teams.remove(participant.getId()) == null;
            if (followed) {
                if (isLimitReached()) {
                    // At the limit the map, version and storage stay as they were, and no push
                    // change, tracking or notification follows.
                    return;
                }
                teams.put(participant.getId(), participant.getSportId());
            }
            version++;
            save();
        }
        // Only a new follow is tracked, and the tracking, push and callback work runs after the
        // lock is released.
        if (followed) {
            Analytics.getInstance().trackAddMyTeams(participant.getSportId(), participant.getId());
        }
        PushChannels.setParticipantFollowed(participant.getId(), followed);
        notifyChanged();
    }

    public synchronized boolean isLimitReached() {
        return teams.size() >= TEAMS_LIMIT;
    }

    public synchronized int count() {
        return teams.size();
    }

    /**
     * My Teams can be offered for a match only when the tab exists and the match has participants
     * to follow.
     */
    public boolean enabled(EventEntity event) {
        return TabTypes.hasMyTeams() && event != null
                && event.getParticipants() != null && !event.getParticipants().isEmpty();
    }

    public synchronized Set<MyTeamsFeed> getTeamsToLoad() {
        Set<MyTeamsFeed> feeds = new HashSet<>();
        // The result is a HashSet, so the feeds do not keep the teams' order.
        for (String participantId : teams.keySet()) {
            feeds.add(FeedFactory.makeMyTeamsFeed(participantId));
        }
        return feeds;
    }

    public synchronized Map<String, Integer> getTeams() {
        // Returns a copy, so callers can iterate it without the lock and cannot change the
        // followed teams.
        return new LinkedHashMap<>(teams);
    }

    @Override
    public synchronized int getVersion() {
        return version;
    }

    @Override
    public synchronized boolean hasFeedsToLoad() {
        return !teams.isEmpty();
    }

    public void addCallbacks(Callbacks callback) {
        // Adding an equal callback again keeps a single entry, so it is notified once per change.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * @return the version at removal, so the caller can later tell whether anything changed
     */
    public int removeCallbacks(Callbacks callback) {
        callbacks.remove(callback);
        return getVersion();
    }

    private void notifyChanged() {
        for (Callbacks callback : callbacks) {
            callback.onChange();
        }
    }

    private SharedPreferences getPreferences() {
        return App.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private void load() {
        JSONObject accountTeams = account != null ? account.entries() : null;
        if (accountTeams != null) {
            for (Iterator<String> ids = accountTeams.keys(); ids.hasNext(); ) {
                String participantId = ids.next();
                // Each key is a participant id; optInt gives 0 as the sport when the value is not
                // a number.
                teams.put(participantId, accountTeams.optInt(participantId));
            }
            account.taken(this::saveOnDevice);
            return;
        }
        // The device copy is a JSON array of objects such as {"id":"abc","sport":1}.
        String stored = getPreferences().getString(KEY_TEAMS, null);
        if (stored == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                JSONObject team = array.getJSONObject(i);
                teams.put(team.getString("id"), team.getInt("sport"));
            }
        } catch (JSONException e) {
            // A damaged stored array drops every team, including those read before the error,
            // instead of keeping a partial list.
            teams.clear();
        }
    }

    private void save() {
        if (account != null && account.takesChanges()) {
            // The account gets an object that maps each participant id to its sport id, the shape
            // load reads back with optInt.
            account.set(new JSONObject(teams));
        } else {
            saveOnDevice();
        }
    }

    private void saveOnDevice() {
        JSONArray array = new JSONArray();
        try {
            // Iterates a copied entry list; the cast unboxes the sport id so that put stores an
            // int.
            for (Map.Entry<String, Integer> team : new ArrayList<>(teams.entrySet())) {
                array.put(new JSONObject().put("id", team.getKey()).put("sport", (int) team.getValue()));
            }
        } catch (JSONException e) {
            // On a JSON error the previously stored value is left untouched.
            return;
        }
        getPreferences().edit().putString(KEY_TEAMS, array.toString()).apply();
    }

    /**
     * Notified after the followed teams change.
     */
    public abstract static class Callbacks {
        public void onChange() {
        }
    }
}
