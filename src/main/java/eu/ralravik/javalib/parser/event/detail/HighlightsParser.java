/*
 * Builds a highlight list from a row-based feed. startFeed makes a fresh list from the factory and
 * startRow a fresh highlight. parse routes each column code either to the list or to the current
 * highlight, and endRow keeps the highlight only if it has a title and a non-empty url. The model
 * argument of each callback is ignored, getParsedModel returns the list built since the last
 * startFeed, and parse needs startFeed and startRow to have run first.
 */
package eu.ralravik.javalib.parser.event.detail;

import eu.ralravik.javalib.data.event.highlights.HighlightListModel;
import eu.ralravik.javalib.data.event.highlights.HighlightListModelImpl;
import eu.ralravik.javalib.data.event.highlights.HighlightModelImpl;
import eu.ralravik.javalib.data.event.highlights.factory.HighlightsFactory;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;
import eu.ralravik.sharedlib.utils.NumberUtils;

public class HighlightsParser implements Parser<HighlightListModel> {

    private HighlightListModelImpl modelHighlightList;
    private HighlightModelImpl parsedModelHighlight;
    private HighlightsFactory highlightsFactory;

    /**
     * @param highlightsFactory factory for highlights models
     */
    public HighlightsParser(HighlightsFactory highlightsFactory) {
        this.highlightsFactory = highlightsFactory;
    }

    /**
     * List of parsed features (identificator string, for example "HTI")
     */
    private static enum ParsedKeys implements IdentAble<String> {
        HIGHLIGHT_ENABLE_INTERVAL("HEI"),
        HIGHLIGHT_TIME("HTM"),
        HIGHLIGHT_INCIDENT_TYPE("HIT"),
        HIGHLIGHT_TITLE("HTI"),
        HIGHLIGHT_SUBTITLE1("HS1"),
        HIGHLIGHT_SUBTITLE2("HS2"),
        HIGHLIGHT_URL("HUR");

        public String ident;

        /**
         * Lookup from column code to key, built once from all the constants.
         */
        private static ParsedKeyByIdent<String, ParsedKeys> keysByIdent = new ParsedKeyByIdent<String, ParsedKeys>(values(), null);

        ParsedKeys(String ident) {
            this.ident = ident;
        }

        @Override
        public String getIdent() {
            return this.ident;
        }

        public static ParsedKeys getByIdent(String ident) {
            return keysByIdent.getKey(ident);
        }
    }

    @Override
    public void startFeed(HighlightListModel model) {
        // Each feed starts from a new empty list; the model passed in is not used.
        this.modelHighlightList = highlightsFactory.highlightListModel();

    }

    @Override
    public void endFeed(HighlightListModel m) {
    }

    @Override
    public void startRow(HighlightListModel m) {
        // A new highlight per row, so values from one row never carry into the next.
        this.parsedModelHighlight = highlightsFactory.highlightModel();
    }

    @Override
    public void endRow(HighlightListModel m) {
        // add highlight only if title and url are filled
        if (parsedModelHighlight.getTitle() != null && parsedModelHighlight.getUrl() != null && !parsedModelHighlight.getUrl().isEmpty()) {
            // An empty title still passes because only a null title is rejected, while the url
            // must be non-null and non-empty.
            modelHighlightList.addHighlight(parsedModelHighlight);
        }
    }

    @Override
    public void parse(HighlightListModel m, String column, String value) {

        ParsedKeys key = ParsedKeys.getByIdent(column);
        // Columns without a matching key are ignored.
        if (key != null) {
            switch (key) {
                case HIGHLIGHT_ENABLE_INTERVAL:
                    // The interval is set on the list rather than the row, so any row can carry it
                    // and the last value parsed wins.
                    modelHighlightList.setEnableIntervalHours(NumberUtils.parseIntSafe(value));
                    break;
                case HIGHLIGHT_TIME:
                    // Time is kept as the raw string.
                    parsedModelHighlight.setTime(value);
                    break;
                case HIGHLIGHT_INCIDENT_TYPE:
                    parsedModelHighlight.setIncidentType(NumberUtils.parseIntSafe(value));
                    break;
                case HIGHLIGHT_TITLE:
                    parsedModelHighlight.setTitle(value);
                    break;
                case HIGHLIGHT_SUBTITLE1:
                    parsedModelHighlight.setSubtitle1(value);
                    break;
                case HIGHLIGHT_SUBTITLE2:
                    parsedModelHighlight.setSubtitle2(value);
                    break;
                case HIGHLIGHT_URL:
                    parsedModelHighlight.setUrl(value);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public HighlightListModel getParsedModel() {
        return modelHighlightList;
    }
}
