package eu.ralravik.javalib.net.updater.event.list.feed;

/**
 * The kinds of event-list feed text, passed to the event list parser as its feed context.
 */
public enum EventListFeeds {
    /** Whole list of a sport and day: creates leagues and events, values may index names data. */
    FULL("f", true, true, true),
    /** Changes since the last full or update feed; may go on with a repair or odds part. */
    UPDATE("u", false, false, true),
    /** Corrections of events already in the list. */
    REPAIR("r", false, false, true),
    /** Odds of events already in the list. */
    ODDS("o", false, false, true),
    /** Events of one league or stage. */
    LEAGUE_EVENTS("l", true, true, false),
    /** Events of one followed participant, with its participant rows. */
    MY_TEAMS("mt", true, true, false);

    private final String feedName;
    private final boolean creatingNewEntries;
    private final boolean replaceLocalizedData;
    private final boolean canSwitchParsedContext;

    EventListFeeds(String feedName, boolean creatingNewEntries, boolean replaceLocalizedData,
                   boolean canSwitchParsedContext) {
        this.feedName = feedName;
        this.creatingNewEntries = creatingNewEntries;
        this.replaceLocalizedData = replaceLocalizedData;
        this.canSwitchParsedContext = canSwitchParsedContext;
    }

    /**
     * The name part of the feed's address on the feed server.
     */
    public String getFeedName() {
        return feedName;
    }

    /**
     * True when the feed adds leagues and events that are not in the list yet; the others only
     * update known ones.
     */
    public boolean isCreatingNewEntries() {
        return creatingNewEntries;
    }

    /**
     * True when values of name keys are indexes into the feed's names data.
     */
    public boolean isReplaceLocalizedData() {
        return replaceLocalizedData;
    }

    /**
     * True when a feed-type mark inside the text may switch parsing to another kind.
     */
    public boolean canSwitchParsedContext() {
        return canSwitchParsedContext;
    }
}
