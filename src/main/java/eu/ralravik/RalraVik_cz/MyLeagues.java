/*
 * Keeps one static, insertion-ordered set of keys built from sport id and template id, filled
 * lazily by load on the first query. load reads the account's entries when an AccountList is
 * registered and returns some, and otherwise reads the string set in shared preferences. reload
 * empties the set, so the next query loads again. toggleTopLeague flips one key and writes the
 * whole set either to the account, while it takes changes, or to the device. isTopLeague,
 * toggleTopLeague, count and reload lock on the class, which guards the set and the loaded flag.
 */
package eu.ralravik.RalraVik_cz;

import android.content.Context;
import android.content.SharedPreferences;

import eu.ralravik.RalraVik_cz.lsid.AccountList;
import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeys;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The competitions the user marked as his ("My Leagues"), per sport by tournament template id,
 * kept across starts in shared preferences, or while a user is logged in, in the account's data
 * (scope myLeagues).
 */
public final class MyLeagues {

    private static final String PREFERENCES = "my_leagues";
    private static final String KEY_LEAGUES = "leagues";
    /**
     * Joins the two parts of a key, so sport 5 with template "abc" becomes "5|abc".
     */
    private static final String SEPARATOR = "|";

    private static final Set<String> leagues = new LinkedHashSet<>();
    /**
     * Stays true after the first load even when nothing was found; only reload sets it back to
     * false.
     */
    private static boolean loaded;
    private static AccountList account;

    private MyLeagues() {
    }

    /**
     * From now on my leagues are the account's while a user is logged in.
     */
    public static void syncWithAccount() {
        // The account gets reload as its callback, and reload only drops the cache, so the next
        // query reads from whichever source then has data.
        account = new AccountList("myLeagues", User.LsidDataSync.MY_LEAGUES, MyLeagues::reload);
        account.register();
    }

    private static synchronized void reload() {
        leagues.clear();
        loaded = false;
    }

    public static synchronized boolean isTopLeague(int sportId, String templateId) {
        // A null template never matches and does not trigger a load.
        if (templateId == null) {
            return false;
        }
        load();
        return leagues.contains(key(sportId, templateId));
    }

    /**
     * Adds the league when it is not one of my leagues, removes it otherwise.
     */
    public static synchronized void toggleTopLeague(int sportId, String templateId) {
        if (templateId == null) {
            return;
        }
        load();
        String key = key(sportId, templateId);
        // remove returns false when the key was absent, so this one lookup decides between
        // removing and adding.
        if (!leagues.remove(key)) {
            leagues.add(key);
        }
        // The account gets an object that maps each key to true, which load later reads back
        // through its keys.
        if (account != null && account.takesChanges()) {
            JSONObject accountLeagues = new JSONObject();
            for (String league : leagues) {
                try {
                    accountLeagues.put(league, true);
                } catch (JSONException e) {
                    // On a JSON error nothing is saved or logged, though the set in memory already
                    // holds the toggle.
                    return;
                }
            }
            account.set(accountLeagues);
        } else {
            saveOnDevice();
        }
        CustomKeys.logMyleaguesCount(leagues.size());
    }

    public static synchronized int count() {
        load();
        return leagues.size();
    }

    private static String key(int sportId, String templateId) {
        return sportId + SEPARATOR + templateId;
    }

    private static SharedPreferences getPreferences() {
        return App.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static void load() {
        // The flag is set before reading, so an empty source is not read again on every query.
        if (loaded) {
            return;
        }
        loaded = true;
        JSONObject accountLeagues = account != null ? account.entries() : null;
        if (accountLeagues != null) {
            for (Iterator<String> keys = accountLeagues.keys(); keys.hasNext(); ) {
                leagues.add(keys.next());
            }
            // The account's entries take precedence, and saveOnDevice is handed to taken instead
            // of the device copy being read.
            account.taken(MyLeagues::saveOnDevice);
            return;
        }
        Set<String> stored = getPreferences().getStringSet(KEY_LEAGUES, null);
        // A null result means nothing is stored yet, and the set then stays empty.
        if (stored != null) {
            leagues.addAll(stored);
        }
    }

    private static void saveOnDevice() {
        // Stores a copy of the set; apply writes to disk asynchronously.
        getPreferences().edit().putStringSet(KEY_LEAGUES, new HashSet<>(leagues)).apply();
    }
}
