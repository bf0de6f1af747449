package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.EventBookmakerModel;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.event.summary.BookmakerRow;
import eu.ralravik.RalraVik_cz.view.event.summary.BookmakerRowViewFillerImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses the bookmaker rows of a detail feed (the odds tab, and the odds preview of the summary):
 * OD the bookmaker's id, ON its name, OL 1 for live odds, OA/OX/OB the home, draw and away odds as
 * in the list feeds and OC a fourth one. Rows without OD belong to the feed's other parsers. The
 * bet type is the one of the sport's main bookmaker.
 */
public final class EventOddsParser {

    private static final String[] ODD_KEYS = {"OX", "OA", "OB", "OC"};

    private final EventModel model;
    private final List<BookmakerRow> rows = new ArrayList<>();
    private final Map<String, String> row = new HashMap<>();
    private BookmakerRow firstLive;
    private BookmakerRow firstPreMatch;

    public EventOddsParser(EventModel model) {
        this.model = model;
    }

    public void startRow() {
        row.clear();
    }

    public void parse(String key, String value) {
        row.put(key, value);
    }

    public void endRow() {
        String bookmakerId = row.get("OD");
        if (bookmakerId != null) {
            EventBookmakerModel bookmaker = new EventBookmakerModel();
            bookmaker.bookmakerId = eu.ralravik.sharedlib.utils.NumberUtils.parseIntSafe(bookmakerId);
            bookmaker.bookmakerName = row.get("ON");
            for (int i = 0; i < ODD_KEYS.length; i++) {
                bookmaker.setOdd(i, row.get(ODD_KEYS[i]));
            }
            boolean live = "1".equals(row.get("OL"));
            BookmakerRow bookmakerRow = new BookmakerRow(model, bookmaker, model.sport.getMainBookmaker(), new BookmakerRowViewFillerImpl(live), live);
            rows.add(bookmakerRow);
            if (live && firstLive == null) {
                firstLive = bookmakerRow;
            } else if (!live && firstPreMatch == null) {
                firstPreMatch = bookmakerRow;
            }
        }
        row.clear();
    }

    public List<BookmakerRow> getRows() {
        return rows;
    }

    /**
     * The first row of live or of pre-match odds, null when there is none.
     */
    public BookmakerRow getFirst(boolean live) {
        return live ? firstLive : firstPreMatch;
    }
}
