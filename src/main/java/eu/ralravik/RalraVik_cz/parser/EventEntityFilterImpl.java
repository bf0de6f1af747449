/*
 * Decides whether an event lies outside one UTC day, chosen as a number of days away from today's
 * UTC midnight. Live events are never skipped; any other event is kept if it starts in that day,
 * ends in it, or starts before it and ends at or after its end.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.javalib.utils.time.CurrentTime;
import eu.ralravik.javalib.utils.time.MidnightResolver;

public class EventEntityFilterImpl implements EventEntityFilter {
    private final int dayStartInSeconds;
    private final int dayEndInSeconds;

    public EventEntityFilterImpl(CurrentTime currentTime, int daysDistance) {
        long todayMidnightSeconds = MidnightResolver.getUTCMidnightSecondsFromCurrentTime(currentTime);
        // Only the midnight is cast to int, before the offset is added; with daysDistance 1 the
        // day starts 86400 seconds after today's midnight, and with -1 it is yesterday.
        this.dayStartInSeconds = (int) todayMidnightSeconds + (daysDistance * 24 * 60 * 60); //60 sec 60 min 24 hours
        // The day is the half-open range from dayStartInSeconds up to, but not including,
        // dayEndInSeconds.
        this.dayEndInSeconds = dayStartInSeconds + 24 * 60 * 60;
    }

    @Override
    public boolean skipEvent(EventEntity entity) {
        if (entity.isLive()) {
            return false;
        }

        return !isInDay(entity.getStartTime(), entity.getEndTime());
    }

    boolean isInDay(int startTime, int endTime) {
        if (dayStartInSeconds <= startTime && dayEndInSeconds > startTime) { // event is in 24 hours
            return true;
        }

        // An end time of 0 counts as unknown, so such an event is kept only when its start falls
        // inside the day.
        if (endTime == 0) { // unknown end time
            return false;
        }

        if (dayStartInSeconds <= endTime && dayEndInSeconds > endTime) { // event ends during 24 hours (and starts before 24 hours)
            return true;
        }

        // An event ending exactly at dayEndInSeconds passes here because of the <= test, even
        // though the end checks above exclude that second.
        if (dayStartInSeconds > startTime && dayEndInSeconds <= endTime) { // event starts before day and ends after
            return true;
        }

        return false;
    }
}
