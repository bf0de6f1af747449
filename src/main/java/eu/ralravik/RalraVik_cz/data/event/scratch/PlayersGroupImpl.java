/*
 * Lists the missing-player groups, each with a numeric id that getById matches against and a
 * translation key whose text becomes the group's header title.
 */
package eu.ralravik.RalraVik_cz.data.event.scratch;

import eu.ralravik.RalraVik_cz.Translate;

/**
 * Groups of players missing a match: those sure to miss it and those doubtful.
 */
public enum PlayersGroupImpl {
    SURE_MISSING_PLAYERS(1, "TRANS_MISSING_PLAYERS"),
    UNSURE_MISSING_PLAYERS(2, "TRANS_QUESTIONABLE_PLAYERS");

    private final int id;
    private final String titleKey;

    PlayersGroupImpl(int id, String titleKey) {
        this.id = id;
        this.titleKey = titleKey;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return Translate.get(titleKey);
    }

    /**
     * Scans the constants in order; an id that matches none of them returns null.
     */
    public static PlayersGroupImpl getById(int id) {
        for (PlayersGroupImpl group : values()) {
            if (group.id == id) {
                return group;
            }
        }
        return null;
    }
}
