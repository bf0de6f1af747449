/*
 * Identifies one participant's events feed by its id alone; instances with equal ids are equal and
 * hash alike, so they work as map keys. Only an equal feed can load it, unlike MyGameFeed, which
 * also accepts other feeds of the same sport and day.
 */
package eu.ralravik.javalib.net.updater.event.list.feed;

/**
 * The events feed of one followed participant (team or player).
 */
public final class MyTeamsFeed implements Feed {

    private final String participantId;

    public MyTeamsFeed(String participantId) {
        this.participantId = participantId;
    }

    public String getParticipantId() {
        return participantId;
    }

    @Override
    public boolean canBeLoadedByFeed(Feed feed) {
        return equals(feed);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check keeps other Feed types unequal even when they carry the same id.
        if (o == null || getClass() != o.getClass()) return false;
        return participantId.equals(((MyTeamsFeed) o).participantId);
    }

    @Override
    public int hashCode() {
        return participantId.hashCode();
    }

    @Override
    public String toString() {
        return "MyTeamsFeed{participantId='" + participantId + "'}";
    }
}
