/*
 * Setters store values in any order, and build reads them to make the model. It looks up the
 * sport, picks the message and formats the neighbouring days only when a listener is set. It then
 * resolves the image through the sport's default config. build can be called more than once.
 */
package eu.ralravik.RalraVik_cz.view.event.list;

import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.sharedResources.IconResourceResolverFactory;
import eu.ralravik.javalib.utils.time.ServerTime;
import eu.ralravik.javalib.utils.time.TimeDateFormatter;
import eu.ralravik.sharedlib.config.Config;
import eu.ralravik.sharedlib.config.Resolver;
import eu.ralravik.sharedlib.config.Settings;

import java.util.concurrent.TimeUnit;

/**
 * Collects what the empty screen of a list shows. The image is the sport's icon from its config;
 * without an explicit message the sport's "nothing found" text is used.
 */
public class EmptyScreenBuilder {
    /**
     * Milliseconds in 24 hours, used to step from now to the days around the shown day.
     */
    private static final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    private final ServerTime serverTime;
    private final Resolver configResolver;
    private final IconResourceResolverFactory iconResourceResolverFactory;
    /**
     * 0 means no sport; build then uses image 0 and, without an explicit message, an empty
     * message.
     */
    private int sportId;
    private int day;
    private String emptyTextMessage;
    private EmptyScreenManager.OnDayChangeListener onDayChangeListener;

    public EmptyScreenBuilder(ServerTime serverTime, Resolver configResolver, IconResourceResolverFactory iconResourceResolverFactory) {
        this.serverTime = serverTime;
        this.configResolver = configResolver;
        this.iconResourceResolverFactory = iconResourceResolverFactory;
    }

    public EmptyScreenBuilder setImageFrom(int sportId) {
        this.sportId = sportId;
        return this;
    }

    /**
     * The day the list shows (0 today); the day buttons lead to the days around it.
     */
    public EmptyScreenBuilder setDay(int day) {
        this.day = day;
        return this;
    }

    public EmptyScreenBuilder setEmptyTextMessage(String emptyTextMessage) {
        this.emptyTextMessage = emptyTextMessage;
        return this;
    }

    public EmptyScreenBuilder setOnDayChangeListener(EmptyScreenManager.OnDayChangeListener onDayChangeListener) {
        this.onDayChangeListener = onDayChangeListener;
        return this;
    }

    public EmptyScreenModel build() {
        // Sports.getById may also return null; both cases lead to image 0.
        Sport sport = sportId == 0 ? null : Sports.getById(sportId);
        String message = emptyTextMessage;
        // Only null selects the sport text, so an explicitly set empty message is kept.
        if (message == null) {
            message = sport != null ? sport.getTrans(2) : "";
        }

        String previousDay = null;
        String nextDay = null;
        // Without a listener no dates are formatted, and both labels stay null.
        if (onDayChangeListener != null) {
            long now = serverTime.getCurrentTimeUTCMillis();
            // Multiplying by the long DAY_MILLIS widens day first. For example, day 0 gives now
            // minus and plus one day, and day -2 gives now minus three days and minus one day,
            // each formatted as a short date in the server's current time zone.
            previousDay = TimeDateFormatter.DATE_SHORT.getInTZFromMillis(serverTime.getCurrentTimeZoneProvider(), now + (day - 1) * DAY_MILLIS);
            nextDay = TimeDateFormatter.DATE_SHORT.getInTZFromMillis(serverTime.getCurrentTimeZoneProvider(), now + (day + 1) * DAY_MILLIS);
        }
        return new EmptyScreenModel(resolveImage(sport), message, onDayChangeListener, day, previousDay, nextDay);
    }

    private int resolveImage(Sport sport) {
        if (sport == null) {
            return 0;
        }
        // The sport's default settings select its config, and an invalid config gives image 0
        // instead of an icon lookup.
        Config config = configResolver.forSettings(Settings.getDefaultFor(sport.getId()));
        if (!configResolver.isValid(config)) {
            return 0;
        }
        // A new icon resource resolver is made on each call.
        return iconResourceResolverFactory.make().resolve(config.icons().sportIcon());
    }
}
