/*
 * Maps the feed's match info identifier to an icon and a translation key. getByIdent scans the
 * constants and returns UNKNOWN, never null, for an unmatched or null ident.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary.match.info;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;

/**
 * Kinds of match information, by the MIT value of the feed. Unknown kinds are not shown.
 */
public enum MatchInfoType {
    REFEREE("REF", R.drawable.ic_incident_whistle, "TRANS_MATCH_INFO_REFEREE"),
    VENUE("VEN", R.drawable.ic_incident_fact, "TRANS_MATCH_INFO_VENUE"),
    CAPACITY("CAP", R.drawable.ic_incident_fact, "TRANS_MATCH_INFO_CAPACITY"),
    ATTENDANCE("ATT", R.drawable.ic_incident_fact, "TRANS_MATCH_INFO_ATTENDANCE"),
    /**
     * UNKNOWN has no icon (0) and an empty key, so getTitle returns an empty title without calling
     * Translate.
     */
    UNKNOWN("", 0, "");

    /**
     * A single shared Companion instance offers the ident lookup.
     */
    public static final Companion Companion = new Companion();

    private final String ident;
    private final int iconId;
    private final String titleKey;

    MatchInfoType(String ident, int iconId, String titleKey) {
        this.ident = ident;
        this.iconId = iconId;
        this.titleKey = titleKey;
    }

    public String getIdent() {
        return ident;
    }

    public int getIconId() {
        return iconId;
    }

    public String getTitle() {
        return titleKey.isEmpty() ? "" : Translate.get(titleKey);
    }

    public static final class Companion {
        private Companion() {
        }

        public MatchInfoType getByIdent(String ident) {
            for (MatchInfoType type : values()) {
                // Skipping UNKNOWN means only the four real kinds can match; every other ident
                // falls through to the UNKNOWN return below.
                if (type != UNKNOWN && type.ident.equals(ident)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }
}
