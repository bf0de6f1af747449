/*
 * Builds live comment rows from key and value pairs into two lists, one for all comments and one
 * for the important ones, keyed by the model's two tabs. COMMENT_TIME starts each row and appends
 * it to the all list, so it must come before the other keys of that row, which write into the
 * current row. endFeed then publishes the map as the model's data list. An important comment also
 * goes into the second list and sets the class-wide hasMenu flag.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.data.EventLiveCommentsModel;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.EventLiveCommentsViewFiller;
import eu.ralravik.RalraVik_cz.view.TypefaceProvider;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;

import java.util.ArrayList;
import java.util.HashMap;

public class EventLiveCommentsParser extends EventDetailParser.Parser {

    public static void startFeed(final EventModel eventModel) {
        // An anonymous HashMap subclass fills itself in its initializer, so both tab keys exist
        // with empty lists before any row is parsed.
        eventModel.getLiveCommentsModel().parsedDataList = new HashMap<Tab, ArrayList<TabFragment.TabListableInterface>>() {
            {
                put(eventModel.getLiveCommentsModel().tabAll, new ArrayList<TabFragment.TabListableInterface>());
                put(eventModel.getLiveCommentsModel().tabImportant, new ArrayList<TabFragment.TabListableInterface>());
            }
        };
        // Until the first COMMENT_TIME there is no current row.
        eventModel.getLiveCommentsModel().parsedRow = null;
    }

    public static void endFeed(EventModel model) {
        model.getLiveCommentsModel().dataList = model.getLiveCommentsModel().parsedDataList;
    }

    public static void parse(String key, String value, EventModel model) {
        ParsedKeys parsedKey = ParsedKeys.getByIdent(key);
        if (parsedKey == null) {
            return;
        }
        switch (parsedKey) {
            case COMMENT_CLASS:
                // An empty class leaves the icon unset; hyphens become underscores, so
                // "soccer-ball" gives "soccer_ball" and marks the row highlighted.
                if (value.length() != 0) {
                    model.getLiveCommentsModel().parsedRow.iconName = value.replace("-", "_");
                    model.getLiveCommentsModel().parsedRow.highlighted = "soccer_ball".equals(model.getLiveCommentsModel().parsedRow.iconName)
                            || "soccer_ball_own".equals(model.getLiveCommentsModel().parsedRow.iconName);
                }
                break;
            case COMMENT_TEXT:
                model.getLiveCommentsModel().parsedRow.text = value;
                break;
            case COMMENT_TIME:
                // Each time value starts a new row and appends it to the all list at once, so that
                // list keeps feed order.
                model.getLiveCommentsModel().parsedRow = model.getLiveCommentsModel().new Row(new EventLiveCommentsViewFiller(new TypefaceProvider(App.getContext())));
                model.getLiveCommentsModel().parsedRow.time = value;
                model.getLiveCommentsModel().parsedDataList.get(model.getLiveCommentsModel().tabAll).add(model.getLiveCommentsModel().parsedRow);
                break;
            case COMMENT_IS_BOLD:
                // Only the exact value "1" counts as true; any other value clears the flag.
                model.getLiveCommentsModel().parsedRow.bold = "1".equals(value);
                break;
            case COMMENT_IS_IMPORTANT:
                model.getLiveCommentsModel().parsedRow.important = "1".equals(value);
                // The same row object is added to the important list, so it appears in both tabs.
                if(model.getLiveCommentsModel().parsedRow.important) {
                    model.getLiveCommentsModel().parsedDataList.get(model.getLiveCommentsModel().tabImportant).add(model.getLiveCommentsModel().parsedRow);
                    // hasMenu is static, so setting it here affects every live comments model, and
                    // this code never sets it back to false.
                    EventLiveCommentsModel.hasMenu = true;
                }
                break;
            default:
                break;
        }

    }

    private enum ParsedKeys implements IdentAble<String> {
        COMMENT_TIME("MB"),
        COMMENT_CLASS("MC"),
        COMMENT_TEXT("MD"),
        COMMENT_IS_BOLD("ME"),
        COMMENT_IS_IMPORTANT("MF");
        /**
         * getByIdent looks keys up in this table built from all five constants; parse ignores a
         * key when the lookup gives null.
         */
        private static ParsedKeyByIdent<String, ParsedKeys> keysByIdent = new ParsedKeyByIdent<>(ParsedKeys.values(),null);
        private String ident;

        ParsedKeys(String ident) {
            this.ident = ident;
        }

        public String getIdent() {
            return ident;
        }

        public static ParsedKeys getByIdent(String ident) {
            return keysByIdent.getKey(ident);
        }
    }
}
