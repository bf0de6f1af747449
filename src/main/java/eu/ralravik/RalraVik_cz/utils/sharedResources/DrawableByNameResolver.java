/*
 * Resolves an icon id to a drawable by looking up the resource named prefix plus id, falls back to
 * the placeholder, and caches each answer per id.
 */
package eu.ralravik.RalraVik_cz.utils.sharedResources;

import android.content.Context;
import android.util.SparseIntArray;

import eu.ralravik.RalraVik_cz.App;

/**
 * Finds the drawable named prefix + id, else the placeholder, remembering what it found; an id of 0
 * (no country, no icon) has none.
 */
abstract class DrawableByNameResolver implements IconResourceResolver {

    private static final int NOT_RESOLVED = -1;

    private final String prefix;
    private final int placeholder;
    private final SparseIntArray cache = new SparseIntArray();

    DrawableByNameResolver(String prefix, int placeholder) {
        this.prefix = prefix;
        this.placeholder = placeholder;
    }

    /**
     * Synchronized so concurrent callers never read the cache while another call writes it.
     */
    @Override
    public synchronized int resolve(int iconId) {
        if (iconId == 0) {
            return 0;
        }
        int cached = cache.get(iconId, NOT_RESOLVED);
        if (cached != NOT_RESOLVED) {
            return cached;
        }
        Context context = App.getContext();
        int resId = context.getResources().getIdentifier(prefix + iconId, "drawable", context.getPackageName());
        // getIdentifier gives 0 for no match. With prefix "flag_" and id 7 but no flag_7 drawable,
        // the placeholder is cached and returned, so the lookup is not repeated.
        if (resId == 0) {
            resId = placeholder;
        }
        cache.put(iconId, resId);
        return resId;
    }
}
