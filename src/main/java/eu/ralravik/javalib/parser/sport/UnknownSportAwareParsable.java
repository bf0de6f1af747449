package eu.ralravik.javalib.parser.sport;

import eu.ralravik.javalib.net.parser.SimpleParsable;

/**
 * Drops the data of sports the app does not know: from a sport key with an unknown sport up to
 * the next sport key with a known one, no row reaches the wrapped parsable. A row is opened on the
 * wrapped parsable only when its first pair is passed on.
 */
public class UnknownSportAwareParsable implements SimpleParsable {

    private final SimpleParsable parsable;
    private final UnknownSportDetector detector;
    private boolean skipping;
    private boolean rowOpened;

    public UnknownSportAwareParsable(SimpleParsable parsable, UnknownSportDetector detector) {
        this.parsable = parsable;
        this.detector = detector;
    }

    @Override
    public void startFeed(Object context) {
        skipping = false;
        rowOpened = false;
        parsable.startFeed(context);
    }

    @Override
    public void endFeed(Object context) {
        parsable.endFeed(context);
    }

    @Override
    public void startRow(Object context) {
        rowOpened = false;
    }

    @Override
    public void endRow(Object context) {
        if (rowOpened) {
            parsable.endRow(context);
            rowOpened = false;
        }
    }

    @Override
    public void simpleParse(String ident, String dataDecoded, Object context) {
        if (detector.isSportKey(ident)) {
            skipping = detector.isUnknownSport(dataDecoded);
        }
        if (skipping) {
            return;
        }
        if (!rowOpened) {
            parsable.startRow(context);
            rowOpened = true;
        }
        parsable.simpleParse(ident, dataDecoded, context);
    }

    @Override
    public Object switchContext(String ident, String dataDecoded, Object context) {
        return parsable.switchContext(ident, dataDecoded, context);
    }
}
