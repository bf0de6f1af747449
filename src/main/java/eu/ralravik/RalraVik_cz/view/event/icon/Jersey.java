/*
 * Each constant pairs the feed's id with its drawable.
 */
package eu.ralravik.RalraVik_cz.view.event.icon;

import eu.ralravik.RalraVik_cz.R;

/**
 * Leader jerseys of stage races, by the id the feed uses.
 */
public enum Jersey {
    YELLOW(1, R.drawable.ic_jersey_yellow),
    GREEN(2, R.drawable.ic_jersey_green),
    POLKA_DOT(3, R.drawable.ic_jersey_polka_dot),
    WHITE(4, R.drawable.ic_jersey_white),
    PINK(5, R.drawable.ic_jersey_pink),
    RED(6, R.drawable.ic_jersey_red);

    private final int id;
    private final int iconResource;

    Jersey(int id, int iconResource) {
        this.id = id;
        this.iconResource = iconResource;
    }

    public int getId() {
        return id;
    }

    public int getIconResource() {
        return iconResource;
    }

    /**
     * Null for an unknown id.
     */
    public static Jersey getById(int id) {
        // This is a linear scan over six constants, so any id other than 1 to 6 returns null,
        // which callers must check.
        for (Jersey jersey : values()) {
            if (jersey.id == id) {
                return jersey;
            }
        }
        return null;
    }
}
