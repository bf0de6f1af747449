/*
 * Builds the head-to-head detail of an event from a stream of key and value pairs, writing into
 * the event's H2H DataModel. startFeed resets the parsing state; parse then maps each two-letter
 * key to an action: a tab name opens a new tab with its own list, a group label closes the
 * previous group and adds a header, and most other keys fill a row that is created on first use.
 * endRow appends that row to the current list, and endFeed publishes the map from tabs to lists
 * together with the menu. All state sits in the model's parsed fields, so the calls must come as
 * startFeed, then parse and endRow, then endFeed.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.event.h2h.ApologyRow;
import eu.ralravik.RalraVik_cz.data.event.h2h.DataModel;
import eu.ralravik.RalraVik_cz.data.event.h2h.HeaderRow;
import eu.ralravik.RalraVik_cz.data.event.h2h.Participant;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.MenuFactory;
import eu.ralravik.javalib.tabMenu.TabFactory;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;
import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class EventH2HParser {

    /**
     * Whichever row field arrives first creates the row; endRow clears it, so the next field
     * starts a new row.
     */
    private static DataModel.Row getRowOrNew(DataModel model) {
        if (model.parsedRow == null) {
            model.parsedRow = model.new Row();
        }
        return model.parsedRow;
    }

    private static Menu getMenuOrNew(DataModel model) {
        if (model.parsedMenu == null) {
            model.parsedMenu = MenuFactory.make();
        }
        return model.parsedMenu;
    }

    private static void addItemToActualTab(DataModel model, TabFragment.TabListableInterface tli) {
        // Items are dropped when no list exists; startFeed always sets one, so this only matters
        // if parse runs before it.
        if (model.parsedDataList != null) {
            model.parsedDataList.add(tli);
        }
    }

    /**
     * Flags the last row of the current list as the end of its group; if the list ends with a
     * header or apology, nothing is flagged.
     */
    private static void setLastRow(DataModel model) {
        if (model.parsedDataList != null && model.parsedDataList.size() != 0) {
            TabFragment.TabListableInterface tli = model.parsedDataList.get(model.parsedDataList.size() - 1);

            if (tli != null && tli instanceof DataModel.Row) {
                ((DataModel.Row) tli).lastInGroup = true;
            }
        }
    }

    public static void startFeed(EventModel model) {
        // Resets every parsing field; the initial list serves as the content when the feed names
        // no tab.
        model.getH2hModel().parsedDataList = new ArrayList<>();
        model.getH2hModel().parsedDataMenuList = new HashMap<>();
        model.getH2hModel().parsedRow = null;
        model.getH2hModel().parsedMenu = null;
        model.getH2hModel().parsedMenuTab = null;
    }

    public static void endFeed(EventModel model) {
        // When no tab was named, the initial list is stored under a null key; once any tab exists,
        // items added before the first tab stay out of the published map.
        if (model.getH2hModel().parsedDataMenuList.isEmpty()) {
            // default list
            model.getH2hModel().parsedDataMenuList.put(null,
                    model.getH2hModel().parsedDataList);
        }
        
        model.getH2hModel().updateDataProvider(model.getH2hModel().parsedDataMenuList);
        model.getH2hModel().menu = model.getH2hModel().parsedMenu;
    }

    public static void endRow(EventModel model) {
        // A row is appended only if one of its fields was parsed since the last endRow.
        if (model.getH2hModel().parsedRow != null) {
            addItemToActualTab(model.getH2hModel(), model.getH2hModel().parsedRow);
        }
        model.getH2hModel().parsedRow = null;
    }

    public static void parse(String key, String value, EventModel model) {
        ParsedKeys parsedKey = ParsedKeys.getByIdent(key);
        if (parsedKey == null) {
            return;
        }
        switch (parsedKey) {
            case TAB_NAME:
                // An empty tab name opens no tab, so the items that follow go on into the previous
                // list.
                if ("".equals(value)) {
                    break;
                }
                model.getH2hModel().parsedMenuTab = TabFactory.make(value);
                model.getH2hModel().parsedMenuTab.setAnalyticsEventType(AnalyticsEvent.Type.SCN_TAB_DETAIL_H2H);
                getMenuOrNew(model.getH2hModel()).addTab(model.getH2hModel().parsedMenuTab);
                // Each tab gets its own new list, keyed by the tab object, and later headers and
                // rows go into it.
                model.getH2hModel().parsedDataList = new ArrayList<>();
                model.getH2hModel().parsedDataMenuList.put(model.getH2hModel().parsedMenuTab, model.getH2hModel().parsedDataList);
                model.getH2hModel().parsedCurrentTabTitle = value;
                break;

            case GROUP_LABEL:
                HeaderRow header = new HeaderRow();
                header.title = value;
                // The previous group is closed before the new header goes in, so its last row is
                // the one flagged.
                setLastRow(model.getH2hModel());
                addItemToActualTab(model.getH2hModel(), header);
                model.getH2hModel().parsedCurrentGroupTitle = value;
                break;

            case EVENT_NAME:
                getRowOrNew(model.getH2hModel()).eventName = value;
                break;

            case COUNTRY_ID:
                getRowOrNew(model.getH2hModel()).countryId = NumberUtils.parseIntSafe(value);
                break;

            case COUNTRY_NAME:
                getRowOrNew(model.getH2hModel()).countryName = value;
                break;

            case EVENT_ID:
                getRowOrNew(model.getH2hModel()).eventId = value;
                break;

            case EVENT_ACRONYM:
                getRowOrNew(model.getH2hModel()).eventAcronym = value;
                break;

            case HOME_PARTICIPANT:
                // An asterisk anywhere marks the winner and is removed from the name, so "Team*"
                // becomes a winning participant named "Team".
                boolean homeWinner = value.contains("*");
                getRowOrNew(model.getH2hModel()).homeParticipant = new Participant(value.replace("*", ""), homeWinner);
                break;

            case AWAY_PARTICIPANT:
                boolean awayWinner = value.contains("*");
                getRowOrNew(model.getH2hModel()).awayParticipant = new Participant(value.replace("*", ""), awayWinner);
                // The ident is built when the away participant arrives, from the tab and group
                // titles current at that moment.
                setIdent(model.getH2hModel());
                break;

            case WL_ICON_TYPE:
                getRowOrNew(model.getH2hModel()).wlIconType = value;
                break;

            case START_TIME:
                getRowOrNew(model.getH2hModel()).startTime = NumberUtils.parseIntSafe(value);
                break;

            case CURRENT_RESULT:
            // Both keys write the same field, so whichever comes later in the row wins.
            case INCIDENT_RESULT:
                getRowOrNew(model.getH2hModel()).currentResult = value;
                break;

            case FT_RESULT:
                getRowOrNew(model.getH2hModel()).ftResult = value;
                break;

            case APOLOGY:
                // An apology is added to the list at once and does not touch the row being built.
                ApologyRow apology = new ApologyRow();
                apology.title = value;
                addItemToActualTab(model.getH2hModel(), apology);
                break;
            case SURFACE_CODE:
                getRowOrNew(model.getH2hModel()).surfaceCode = value;
                break;
            case SURFACE_NAME:
                getRowOrNew(model.getH2hModel()).surfaceName = value;
                break;
            default:
                break;
        }
    }

    /**
     * No ident is set before any group label; with no tab title the prefix is empty, so group
     * "Matches" gives "_Matches", and tab "All" gives "All_Matches".
     */
    private static void setIdent(DataModel model) {
        if (model != null && model.parsedCurrentGroupTitle != null) {
            String ident = (model.parsedCurrentTabTitle != null ? model.parsedCurrentTabTitle : "")
                    + "_"
                    + model.parsedCurrentGroupTitle;

            getRowOrNew(model).ident = ident;
        }
    }

    private enum ParsedKeys implements IdentAble<String> {
        TAB_NAME                ("KA"),
        GROUP_LABEL             ("KB"),
        START_TIME              ("KC"),
        SURFACE_CODE            ("KD"),
        SURFACE_NAME            ("KE"),
        EVENT_NAME              ("KF"),
        COUNTRY_ID              ("KG"),
        COUNTRY_NAME            ("KH"),
        EVENT_ACRONYM           ("KI"),
        HOME_PARTICIPANT        ("KJ"),
        AWAY_PARTICIPANT        ("KK"),
        CURRENT_RESULT          ("KL"),
        INCIDENT_RESULT         ("KR"),
        FT_RESULT               ("KM"),
        WL_ICON_TYPE            ("KN"),
        APOLOGY                 ("KO"),
        EVENT_ID                ("KP");

        /**
         * getByIdent looks keys up in this table built from all constants; parse treats a null
         * result as an unknown key and ignores it.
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
