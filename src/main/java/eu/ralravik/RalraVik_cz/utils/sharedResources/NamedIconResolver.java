/*
 * Maps short icon names to integer ids from R.drawable and looks them up by name. The table is a
 * static HashMap subclass that fills itself in its instance initializer when the class loads.
 * Callers look names up with resolve, through the singleton INSTANCE. The subclass routes each
 * Object-typed map method through a type check to a String- or Integer-typed method that calls the
 * HashMap implementation. As a result, a key or value of the wrong type gives false, null or the
 * given default, and the table is never searched.
 */
package eu.ralravik.RalraVik_cz.utils.sharedResources;

import kotlin.jvm.internal.Intrinsics;

import eu.ralravik.RalraVik_cz.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class NamedIconResolver {
    public static final NamedIconResolver INSTANCE = new NamedIconResolver();
    /**
     * Mutable like any HashMap, since remove is exposed, but the shown code only reads it after
     * the initializer runs.
     */
    private static final HashMap<String, Integer> map = new HashMap<String, Integer>() {
        {
            put("cricket_ball", Integer.valueOf(R.drawable.ic_incident_cricket_ball));
            put("cricket_bat", Integer.valueOf(R.drawable.ic_incident_cricket_bat));
            put("d", Integer.valueOf(R.drawable.ic_h2h_draw));
            put("l", Integer.valueOf(R.drawable.ic_h2h_lost));
            put("lo", Integer.valueOf(R.drawable.ic_h2h_lost_overtime));
            put("w", Integer.valueOf(R.drawable.ic_h2h_win));
            put("wo", Integer.valueOf(R.drawable.ic_h2h_win_overtime));
            // This Integer is stored under both "attendance" and "funfact". exclamationIcon below
            // is likewise shared by "exclamation", "missed" and "penalty".
            Integer factIcon = Integer.valueOf(R.drawable.ic_incident_fact);
            put("attendance", factIcon);
            put("corner", Integer.valueOf(R.drawable.ic_incident_corner));
            Integer exclamationIcon = Integer.valueOf(R.drawable.ic_incident_exclamation);
            put("exclamation", exclamationIcon);
            put("funfact", factIcon);
            put("injury", Integer.valueOf(R.drawable.ic_incident_injury));
            put("lineup1", Integer.valueOf(R.drawable.ic_incident_lineup));
            put("missed", exclamationIcon);
            put("penalty", exclamationIcon);
            put("r_card", Integer.valueOf(R.drawable.ic_incident_red_card));
            put("soccer_ball", Integer.valueOf(R.drawable.ic_incident_soccer_ball));
            put("soccer_ball_own", Integer.valueOf(R.drawable.ic_incident_soccer_own_goal));
            put("substitution", Integer.valueOf(R.drawable.ic_incident_substitution));
            put("time", Integer.valueOf(R.drawable.ic_incident_time));
            put("whistle", Integer.valueOf(R.drawable.ic_incident_whistle));
            put("y_card", Integer.valueOf(R.drawable.ic_incident_yellow_card));
            put("yr_card", Integer.valueOf(R.drawable.ic_incident_yellow_red_card));
            put("arrow_d", Integer.valueOf(R.drawable.fcl_arrow_d));
            put("arrow_u", Integer.valueOf(R.drawable.fcl_arrow_u));
        }

        @Override
        public final boolean containsKey(Object obj) {
            // A non-String key answers false without consulting the table, so containsKey(5) is
            // false even though no lookup happens.
            return obj instanceof String ? containsKey((String) obj) : false;
        }

        // The typed methods call super rather than the overridden Object versions. That is what
        // stops each pair of methods from calling each other in a loop.
        public boolean containsKey(String key) {
            return super.containsKey(key);
        }

        public boolean containsValue(Integer value) {
            return super.containsValue(value);
        }

        @Override
        public final boolean containsValue(Object obj) {
            return obj instanceof Integer ? containsValue((Integer) obj) : false;
        }

        @Override
        public final Set<Map.Entry<String, Integer>> entrySet() {
            // entrySet, keySet, size and values forward to getEntries, getKeys, getSize and
            // getValues. Those reach HashMap directly, so the returned collections are still
            // HashMap's own views of the table.
            return getEntries();
        }

        public Integer get(String key) {
            return super.get(key);
        }

        @Override
        public final Integer get(Object obj) {
            return obj instanceof String ? get((String) obj) : null;
        }

        public Set<Map.Entry<String, Integer>> getEntries() {
            return super.entrySet();
        }

        public Set<String> getKeys() {
            return super.keySet();
        }

        public Integer getOrDefault(String key, Integer defaultValue) {
            return super.getOrDefault(key, defaultValue);
        }

        @Override
        public final Integer getOrDefault(Object obj, Integer defaultValue) {
            // Any non-String key returns the caller's default, so getOrDefault(null, x) gives x.
            return obj instanceof String ? getOrDefault((String) obj, defaultValue) : defaultValue;
        }

        public int getSize() {
            return super.size();
        }

        public Collection<Integer> getValues() {
            return super.values();
        }

        @Override
        public final Set<String> keySet() {
            return getKeys();
        }

        public Integer remove(String key) {
            return super.remove(key);
        }

        @Override
        public final Integer remove(Object obj) {
            return obj instanceof String ? remove((String) obj) : null;
        }

        @Override
        public final boolean remove(Object obj, Object obj2) {
            // Removes only when the key is a String, the value is an Integer and the pair matches
            // an entry. Otherwise it returns false and leaves the table unchanged.
            return (obj instanceof String) && (obj2 instanceof Integer) ? remove((String) obj, (Integer) obj2) : false;
        }

        public boolean remove(String key, Integer value) {
            return super.remove(key, value);
        }

        @Override
        public final int size() {
            return getSize();
        }

        @Override
        public final Collection<Integer> values() {
            return getValues();
        }
    };

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private NamedIconResolver() {
    }

    /**
     * Returns 0 for any name not in the table, so 0 is the only signal of a miss. For example,
     * resolve("arrow_u") gives the fcl_arrow_u id, while resolve("arrow") and resolve("Arrow_u")
     * give 0 because the lookup is exact and case-sensitive.
     */
    public final int resolve(String iconName) {
        // A null name is rejected with an exception before the map is consulted.
        Intrinsics.checkParameterIsNotNull(iconName, "icon_name");
        Integer iconResId = map.get(iconName);
        return iconResId != null ? iconResId.intValue() : 0;
    }
}
