/*
 * Builds bookmaker links from the configured base URL. Every link gets bookmaker, sport, project,
 * click origin and geo IP parameters, and betslip links also get event, outcome, start time and
 * stage type. Both create methods start from makeBuilder, which returns null when no base URL is
 * configured, and they pass that null on to the caller. One shared instance, reached through
 * Companion.getINSTANCE, uses a new GeoIpProvider, while the package-private constructor lets
 * another provider be passed in.
 */
package eu.ralravik.RalraVik_cz.view.event.summary;

import android.net.Uri;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;

/**
 * Links to the bookmaker: the bookmaker page, or its betslip with the chosen outcome of an event.
 * The base address comes from the config (BOOKMAKER_URL); without one there is no link.
 */
public final class BookmakerUriFactory {

    public static final Companion Companion = new Companion();

    private static final BookmakerUriFactory INSTANCE = new BookmakerUriFactory(new GeoIpProvider());

    private final GeoIpProvider geoIpProvider;

    BookmakerUriFactory(GeoIpProvider geoIpProvider) {
        this.geoIpProvider = geoIpProvider;
    }

    public Uri create(int bookmakerId, int sportId, BookmakerClickOrigin origin) {
        Uri.Builder builder = makeBuilder(bookmakerId, sportId, origin);
        return builder == null ? null : builder.build();
    }

    public Uri create(int bookmakerId, int sportId, BookmakerClickOrigin origin, String eventId, String secondaryEventId,
                      String outcome, String eventStartTime, String eventStageType) {
        Uri.Builder builder = makeBuilder(bookmakerId, sportId, origin);
        if (builder == null) {
            return null;
        }
        // Only secondaryEventId is optional; the other event parameters are appended whatever
        // their value.
        builder.appendQueryParameter("eventId", eventId);
        if (secondaryEventId != null) {
            builder.appendQueryParameter("secondaryEventId", secondaryEventId);
        }
        builder.appendQueryParameter("outcome", outcome)
                .appendQueryParameter("startTime", eventStartTime)
                .appendQueryParameter("stageType", eventStageType);
        return builder.build();
    }

    private Uri.Builder makeBuilder(int bookmakerId, int sportId, BookmakerClickOrigin origin) {
        String base = Config.get(Keys.BOOKMAKER_URL);
        // An empty base value is treated like a missing one, so no link is made.
        if (base == null || base.isEmpty()) {
            return null;
        }
        // Parameters are appended in this order, so with base B, bookmaker 16 and sport 1 the link
        // reads B?bookmakerId=16&sportId=1&projectId=…&from=…&geoIp=…, with from taken from the
        // origin's string.
        return Uri.parse(base).buildUpon()
                .appendQueryParameter("bookmakerId", String.valueOf(bookmakerId))
                .appendQueryParameter("sportId", String.valueOf(sportId))
                .appendQueryParameter("projectId", String.valueOf(Config.getInt(Keys.PROJECT_ID)))
                .appendQueryParameter("from", origin.getFrom())
                .appendQueryParameter("geoIp", geoIpProvider.getGeoIp());
    }

    public static final class Companion {
        private Companion() {
        }

        public BookmakerUriFactory getINSTANCE() {
            return INSTANCE;
        }
    }
}
