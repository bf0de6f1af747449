package eu.ralravik.javalib.net.updater.event.list.feed;

/**
 * The list feed of the sport and day that hold one followed event. The event id is part of the
 * identity, but loading the same sport and day for another event loads it too.
 */
public final class MyGameFeed implements SportAndDayDependentFeed {

    private final String eventId;
    private final int sportId;
    private final int day;

    public MyGameFeed(String eventId, int sportId, int day) {
        this.eventId = eventId;
        this.sportId = sportId;
        this.day = day;
    }

    public String getEventId() {
        return eventId;
    }

    @Override
    public int getSportId() {
        return sportId;
    }

    @Override
    public int getDay() {
        return day;
    }

    @Override
    public boolean canBeLoadedByFeed(Feed feed) {
        if (equals(feed)) {
            return true;
        }
        if (!(feed instanceof SportAndDayDependentFeed)) {
            return false;
        }
        SportAndDayDependentFeed other = (SportAndDayDependentFeed) feed;
        return other.getSportId() == sportId && other.getDay() == day;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MyGameFeed that = (MyGameFeed) o;
        return sportId == that.sportId && day == that.day && eventId.equals(that.eventId);
    }

    @Override
    public int hashCode() {
        int result = eventId.hashCode();
        result = 31 * result + sportId;
        result = 31 * result + day;
        return result;
    }

    @Override
    public String toString() {
        return "MyGameFeed{eventId='" + eventId + "', sportId=" + sportId + ", day=" + day + '}';
    }
}
