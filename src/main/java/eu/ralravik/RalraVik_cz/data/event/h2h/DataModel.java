/*
 * Models a head-to-head detail tab with three parts: result marks with translated short labels, a
 * Row type that adapts one past match to EventH2HViewFiller's row contract, and a store of rows
 * keyed by menu tab. Rows are published as a whole map through updateDataProvider and read back
 * one tab at a time through getDataList. Both methods lock the instance. A reader gets its own
 * copy of the rows, so a list it holds does not change when a later map is published.
 */
package eu.ralravik.RalraVik_cz.data.event.h2h;

import android.view.View;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.view.EventH2HViewFiller;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.sharedlib.parser.IdentAble;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The head-to-head tab of a match: groups of past matches per menu tab (overall, home, away). The
 * parsed* fields are EventH2HParser's working state; endFeed publishes them.
 */
public class DataModel {

    /**
     * Marks of a past match from the point of view of the group's team.
     */
    public enum H2HMatchStates implements IdentAble<String> {
        /**
         * The first argument is the value getIdent returns. The second is a Translate key, which
         * getTranslateKey resolves on every call.
         */
        WIN("w", "TRANS_H2H_WIN_SHORT"),
        WIN_OVERTIME("wo", "TRANS_H2H_WIN_OVERTIME_SHORT"),
        DRAW("d", "TRANS_H2H_DRAW_SHORT"),
        LOST("l", "TRANS_H2H_LOST_SHORT"),
        LOST_OVERTIME("lo", "TRANS_H2H_LOST_OVERTIME_SHORT");

        private final String ident;
        private final String translateKey;

        H2HMatchStates(String ident, String translateKey) {
            this.ident = ident;
            this.translateKey = translateKey;
        }

        @Override
        public String getIdent() {
            return ident;
        }

        /**
         * The state's short label in the app's language.
         */
        public String getTranslateKey() {
            // Returns the translated label, not the key itself, and looks it up on every call, so
            // the text follows whatever Translate gives at that moment.
            return Translate.get(translateKey);
        }
    }

    /**
     * getDataList uses this to pick a fallback tab; when it is null or has no tabs, only the rows
     * stored under the null key can be found.
     */
    public Menu menu;
    public Menu parsedMenu;
    public Tab parsedMenuTab;
    public Row parsedRow;
    public String parsedCurrentTabTitle;
    public String parsedCurrentGroupTitle;
    public ArrayList<TabFragment.TabListableInterface> parsedDataList;
    public HashMap<Tab, ArrayList<TabFragment.TabListableInterface>> parsedDataMenuList;
    /**
     * Starts empty, so getDataList returns an empty list before the first publish;
     * updateDataProvider replaces it as a whole and never edits it in place.
     */
    private Map<Tab, ArrayList<TabFragment.TabListableInterface>> dataByTab = new HashMap<>();

    /**
     * Publishes the rows of each menu tab (key null when the feed had no tabs).
     */
    public synchronized void updateDataProvider(HashMap<Tab, ArrayList<TabFragment.TabListableInterface>> dataMenuList) {
        // Copying the map means tabs the caller later adds to or removes from its own map do not
        // reach readers; the row lists inside are shared references, not copies.
        dataByTab = new HashMap<>(dataMenuList);
    }

    /**
     * The rows of a menu tab; without tabs (or for an unknown tab) the first rows there are.
     */
    public synchronized List<TabFragment.TabListableInterface> getDataList(Tab tab) {
        // An exact tab match wins; the fallbacks below apply only when this lookup finds nothing.
        ArrayList<TabFragment.TabListableInterface> rows = dataByTab.get(tab);
        // Example: with tabs overall, home and away and default overall, asking for a tab that has
        // no entry returns overall's rows; with no default set, the first tab is tried instead.
        if (rows == null && menu != null && !menu.getMenuTabs().isEmpty()) {
            Tab defaultTab = menu.getDefaultTab() != null ? menu.getDefaultTab() : menu.getMenuTabs().get(0);
            rows = dataByTab.get(defaultTab);
        }
        // The last resort is the null key, which holds the rows of a feed without tabs; it is also
        // tried when the default tab has no rows.
        if (rows == null) {
            rows = dataByTab.get(null);
        }
        // A miss gives an empty list, never null; a hit gives a fresh copy, so callers can sort or
        // modify it without affecting the published rows.
        return rows == null ? new ArrayList<TabFragment.TabListableInterface>() : new ArrayList<>(rows);
    }

    /**
     * A past match of a group.
     */
    public class Row implements TabFragment.TabListableInterface, EventH2HViewFiller.RowDataModel {
        public String eventId;
        public String eventName;
        public String eventAcronym;
        public int countryId;
        public String countryName;
        public int startTime;
        public Participant homeParticipant;
        public Participant awayParticipant;
        public String currentResult;
        public String ftResult;
        public String wlIconType;
        public String surfaceCode;
        public String surfaceName;
        public String ident;
        /**
         * Reported through isLastInGroup; it stays false unless whoever fills the row sets it.
         */
        public boolean lastInGroup;
        /**
         * Not filled from parsed data: fillView copies it from the settings on each draw, so
         * getSportId returns 0 until the row has been drawn once.
         */
        public int sportId;

        @Override
        public View fillView(TabFragment.DetailTabSettings settings) {
            // Stored before delegating, so getSportId already returns the current sport while the
            // row is being filled.
            sportId = settings.sportId();
            return EventH2HViewFiller.fillRowView(settings, this);
        }

        @Override
        public ViewFiller.ViewModel viewModel() {
            return null;
        }

        @Override
        public ViewType getViewType() {
            return ViewType.H2H_ROW;
        }

        @Override
        public long startTime() {
            // The int seconds value is widened to the long the interface requires.
            return startTime;
        }

        @Override
        public String homeParticipantName() {
            // A missing participant yields an empty name instead of null; the away side below
            // follows the same rule.
            return homeParticipant == null ? "" : homeParticipant.name;
        }

        @Override
        public String awayParticipantName() {
            return awayParticipant == null ? "" : awayParticipant.name;
        }

        @Override
        public String currentResult() {
            return currentResult == null ? "" : currentResult;
        }

        @Override
        public String fullTimeResult() {
            // Example: ftResult "2:1" gives "(2:1)"; a null or empty value gives null rather than
            // "()".
            return ftResult == null || ftResult.isEmpty() ? null : "(" + ftResult + ")";
        }

        @Override
        public boolean homeParticipantWinner() {
            // A missing participant counts as not the winner.
            return homeParticipant != null && homeParticipant.winner;
        }

        @Override
        public boolean awayParticipantWinner() {
            return awayParticipant != null && awayParticipant.winner;
        }

        @Override
        public boolean isLive() {
            // Rows are past matches, so they never report themselves as live.
            return false;
        }

        @Override
        public String winLoseIconType() {
            return wlIconType;
        }

        @Override
        public int getSportId() {
            return sportId;
        }

        @Override
        public String getEventId() {
            return eventId;
        }

        @Override
        public boolean isLastInGroup() {
            return lastInGroup;
        }
    }
}
