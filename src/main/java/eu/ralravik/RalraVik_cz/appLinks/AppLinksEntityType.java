/*
 * Lists the app-link entity kinds, each with a numeric id and a time to live in milliseconds. A
 * static map, built once after the constants exist, maps ids back to constants.
 */
package eu.ralravik.RalraVik_cz.appLinks;

import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

import java.util.LinkedHashMap;
import java.util.Map;

public enum AppLinksEntityType {
    /**
     * 7776000000 ms is 90 days and 604800000 ms is 7 days; UNKNOWN has no time to live.
     */
    PLAYER(4, 7776000000L), PARTICIPANT(3, 7776000000L),
    LEAGUE_PAGE(99, 7776000000L),
    EVENT_DETAIL(1, 604800000L), EVENT_NODUEL_DETAIL(10, 604800000L),
    UNKNOWN(-1, 0L);

    public static final Companion Companion = new Companion();

    private final int id;
    private final long timeToLiveMillis;

    AppLinksEntityType(int id, long timeToLive) {
        this.id = id;
        this.timeToLiveMillis = timeToLive;
    }

    public final int getId() {
        return id;
    }

    public final long getTimeToLiveMillis() {
        return timeToLiveMillis;
    }

    /**
     * Returns null for an id with no constant, such as 2, rather than UNKNOWN; UNKNOWN comes back
     * only for -1.
     */
    public final static AppLinksEntityType getById(int requestedId) {
        return map.get(requestedId);
    }

    private static final Map<Integer, AppLinksEntityType> map;

    static {
        int m;
        AppLinksEntityType[] appLinksEntityArray = values();
        // Sized from the number of constants, but never below 16.
        m = RangesKt.coerceAtLeast(MapsKt.mapCapacity(appLinksEntityArray.length), 16);
        Map<Integer, AppLinksEntityType> map1 = (Map) new LinkedHashMap<>(m);
        for (AppLinksEntityType appLinksEntity : appLinksEntityArray) {
            map1.put(appLinksEntity.id, appLinksEntity);
        }
        map = map1;
    }

    public static final class Companion {
        private Companion() {
        }

        public final AppLinksEntityType getById(int requestedId) {
            return AppLinksEntityType.map.get(requestedId);
        }
    }
}
