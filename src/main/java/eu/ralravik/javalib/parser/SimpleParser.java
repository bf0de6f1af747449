package eu.ralravik.javalib.parser;

import eu.ralravik.javalib.net.parser.SimpleParsable;
import eu.ralravik.javalib.parser.feed.FeedPartPreParser;

/**
 * Walks feed text: rows end with "~", pairs with "¬", and key and value are split by the first
 * "÷". Every pair goes through switchContext first; a new context ends the feed part parsed so
 * far and starts a new one, so one text can carry several feeds (for example an update followed
 * by its repair part).
 */
public final class SimpleParser {

    public static final String KEY_VALUE_SEPARATOR = "÷";
    public static final String PAIR_SEPARATOR = "¬";
    public static final String ROW_SEPARATOR = "~";

    /**
     * An entity that parses the columns of its own rows.
     */
    public interface SimpleParsableEntity {
        void simpleParseEntity(String key, String value, Object context);

        void simpleParseEntityStartRow(Object context);

        void simpleParseEntityEndRow(Object context);
    }

    private SimpleParser() {
    }

    public static void parse(SimpleParsable parsable, String feed, Object context) {
        parse(parsable, feed, context, null, null);
    }

    public static void parse(SimpleParsable parsable, String feed, Object context, Runnable onFinished) {
        parse(parsable, feed, context, onFinished, null);
    }

    /**
     * Parses the whole text on the calling thread, then runs onFinished if given.
     */
    public static void parse(SimpleParsable parsable, String feed, Object context, Runnable onFinished,
                             FeedPartPreParser preParser) {
        if (preParser != null) {
            preParser.startFeed();
        }
        parsable.startFeed(context);
        if (feed != null) {
            int rowStart = 0;
            int length = feed.length();
            while (rowStart < length) {
                int rowEnd = feed.indexOf(ROW_SEPARATOR, rowStart);
                if (rowEnd == -1) {
                    rowEnd = length;
                }
                context = parseRow(parsable, feed.substring(rowStart, rowEnd), context, preParser);
                rowStart = rowEnd + ROW_SEPARATOR.length();
            }
        }
        parsable.endFeed(context);
        if (onFinished != null) {
            onFinished.run();
        }
    }

    private static Object parseRow(SimpleParsable parsable, String row, Object context, FeedPartPreParser preParser) {
        boolean rowStarted = false;
        for (String pair : row.split(PAIR_SEPARATOR)) {
            if (pair.isEmpty()) {
                continue;
            }
            int separator = pair.indexOf(KEY_VALUE_SEPARATOR);
            String key = separator == -1 ? pair : pair.substring(0, separator);
            String value = separator == -1 ? "" : pair.substring(separator + KEY_VALUE_SEPARATOR.length());

            Object newContext = parsable.switchContext(key, value, context);
            if (newContext != null && newContext != context) {
                if (rowStarted) {
                    parsable.endRow(context);
                    rowStarted = false;
                }
                parsable.endFeed(context);
                context = newContext;
                parsable.startFeed(context);
            }
            if (!rowStarted) {
                parsable.startRow(context);
                rowStarted = true;
            }
            if (preParser != null) {
                value = preParser.preParse(key, value, context);
            }
            parsable.simpleParse(key, value, context);
        }
        if (rowStarted) {
            parsable.endRow(context);
        }
        return context;
    }
}
