/*
 * Keys a stage's event list by stage id, sport id and whether odds are included; two feeds match
 * only when all three agree, and the day is always reported as zero.
 */
package eu.ralravik.javalib.net.updater.event.list.feed;

public final class StageEventsFeed implements SportAndDayDependentFeed {

    /**
     * Must be non-null, because equals and hashCode call methods on it.
     */
    private final String stageId;
    private final boolean hasOdds;
    private final int sportId;

    public StageEventsFeed(String stageId, int sportId, boolean hasOdds) {
        this.stageId = stageId;
        this.hasOdds = hasOdds;
        this.sportId = sportId;
    }

    @Override
    public boolean canBeLoadedByFeed(Feed feed) {
        return equals(feed);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StageEventsFeed that = (StageEventsFeed) o;

        if (hasOdds != that.hasOdds) return false;
        if (sportId != that.sportId) return false;
        return stageId.equals(that.stageId);

    }

    @Override
    public int hashCode() {
        int result = stageId.hashCode();
        result = 31 * result + (hasOdds ? 1 : 0);
        // Standard 31-multiplier mix, e.g. stage hash h with odds on and sport 5 gives (31h + 1) *
        // 31 + 5.
        result = 31 * result + sportId;
        return result;
    }

    @Override
    public int getSportId() {
        return sportId;
    }

    @Override
    public int getDay() {
        // Fixed at zero whatever the constructor received.
        return 0;
    }

    public boolean isHasOdds() {
        return hasOdds;
    }

    public String getStageId() {
        return stageId;
    }
}
