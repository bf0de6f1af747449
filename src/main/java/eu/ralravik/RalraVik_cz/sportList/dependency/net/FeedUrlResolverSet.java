package eu.ralravik.RalraVik_cz.sportList.dependency.net;

/**
 * Names of the detail feeds of an event. No-duel events (races, golf tournaments) have their own
 * feed family, since their summary holds result tables instead of incidents.
 */
public enum FeedUrlResolverSet {
    DETAIL("d"),
    DETAIL_NODUEL("dn");

    private final String prefix;

    FeedUrlResolverSet(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Feed name of one part of an event detail, e.g. "d_su_ABC" for the summary of event ABC.
     */
    public String getFeedName(String part, String eventId) {
        return prefix + "_" + part + "_" + eventId;
    }
}
