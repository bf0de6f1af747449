/*
 * Hands highlight parsing to a sport-specific parser, then wraps its result into the event's
 * highlights provider. startFeed must run first because it chooses the parser for the model's
 * sport and keeps it in a static field that the other methods use. Every call is forwarded with a
 * null model, and the shared field allows only one feed to be parsed at a time.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.view.event.detail.highlight.HighlightListViewItemProviderImpl;
import eu.ralravik.javalib.data.event.highlights.EventHighlightsProviderImpl;
import eu.ralravik.javalib.data.event.highlights.HighlightListModel;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.javalib.utils.time.TimeUtils;

public class EventHighlightsParser {

    private static Parser<HighlightListModel> parser;

    public static void startFeed(EventModel model) {
        parser = Dependency.getForConfig(DependencyConfig.forSport(model.sport)).getParserResolver().getHighlightsParser();
        parser.startFeed(null);
    }

    public static void startRow(EventModel model) {
        parser.startRow(null);
    }

    public static void endRow(EventModel model) {
        parser.endRow(null);
    }

    public static void parse(String key, String value, EventModel model) {
        parser.parse(null, key, value);
    }

    public static void endFeed(EventModel model) {
        parser.endFeed(null);
        HighlightListModel parsedModel = parser.getParsedModel();
        int enableIntervalHours = parsedModel.getEnableIntervalHours();
        // The base is the end time if positive, otherwise the start time, plus the interval in
        // hours; for endTime 1000 and 2 hours it is 8200 seconds, then turned into milliseconds.
        long maturityTimeInMillis = TimeUtils.getMillisFromSeconds(
                (long) (model.endTime > 0 ? model.endTime : model.startTime)
                        + enableIntervalHours * 60 * 60
        );
        model.eventHighlightsProvider = new EventHighlightsProviderImpl<>(
                new HighlightListViewItemProviderImpl(model.sportId),
                parsedModel,
                maturityTimeInMillis
        );
    }
}
