/*
 * Keeps a cup draw as a graph of linked objects. Rounds double as menu tabs, each round tab lists
 * RoundItemPair rows, and each pair points forward to the next round's match-up and back to the
 * pairs that fed it. The readers here, getDataList, getCursor and hasData, use only dataList,
 * menuTab and eventToDrawItem, and they cope with those being null. Pair rows build their own
 * views and wire click handlers that jump between rounds through a listener taken from the tab
 * settings.
 */
package eu.ralravik.RalraVik_cz.data;

import android.view.View;

import eu.ralravik.RalraVik_cz.view.DrawViewFiller;
import eu.ralravik.RalraVik_cz.view.TypefaceProvider;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A cup draw: its rounds (the menu tabs), and per round the pairs of matches that lead to one
 * match of the next round. The parsed* fields are EventStandingParser's working state.
 */
public class DrawModel {

    public Map<Integer, Round> rounds;
    public Map<Integer, EventParticipant> eventParticipants;
    /**
     * Rows per round tab during parsing; the readers in this class never look at it.
     */
    public HashMap<Tab, ArrayList<TabFragment.TabListableInterface>> parsedDataList;
    /**
     * Rows per round tab as served by getDataList; when it is null or empty, hasData() is false.
     */
    public HashMap<Tab, ArrayList<TabFragment.TabListableInterface>> dataList;
    public Tab parsedMenuTab;
    /**
     * Its menu's default tab is the fallback getDataList uses for a tab with no rows of its own.
     */
    public Tab menuTab;
    public String participantsImageUrl;
    public EventParticipant homeEventParticipant;
    public EventParticipant awayEventParticipant;
    public Round parsedRound;
    public Round parsedRoundForPair;
    public RoundItem parsedRoundItem;
    public RoundItemPair parsedRoundItemPair;
    public RoundItemPairSiblingsHolder parsedRoundItemPairSiblingsHolder;
    public Map<String, ItemCursor> parsedEventToDrawItem;
    /**
     * Event id to its place in the draw; this is the map getCursor reads.
     */
    public Map<String, ItemCursor> eventToDrawItem;

    public boolean hasData() {
        // False both before any data arrived (null map) and for a draw without any round tab
        // (empty map).
        return dataList != null && !dataList.isEmpty();
    }

    /**
     * The pairs of a round tab (the first round for another tab).
     */
    public List<TabFragment.TabListableInterface> getDataList(Tab tab) {
        if (dataList == null) {
            // With no data yet the caller gets an empty, modifiable list rather than null.
            return new ArrayList<>();
        }
        ArrayList<TabFragment.TabListableInterface> rows = dataList.get(tab);
        // The fallback needs both menuTab and its menu's default tab. If either is missing, or the
        // default tab has no rows either, an empty list results.
        if (rows == null && menuTab != null && menuTab.getMenu().getDefaultTab() != null) {
            rows = dataList.get(menuTab.getMenu().getDefaultTab());
        }
        // A copy of the stored list is returned, so callers can reorder or trim it without
        // touching dataList; the row objects inside are still shared.
        return rows == null ? new ArrayList<TabFragment.TabListableInterface>() : new ArrayList<>(rows);
    }

    /**
     * Where an event sits in the draw, or null.
     */
    public ItemCursor getCursor(String eventId) {
        // A null map and an unknown event id both end in null.
        return eventToDrawItem == null ? null : eventToDrawItem.get(eventId);
    }

    /**
     * A round of the draw; it is also the menu tab of its pairs.
     */
    public class Round extends Tab {
        public final int id;
        public Round prevRound;
        public Round nextRound;
        public Round parentRound;
        public boolean pairItems;

        /**
         * Round is an inner class, so it is created through a DrawModel instance; the same model
         * is also handed to the Tab constructor.
         */
        public Round(int id, String title, DrawModel model) {
            super(title, model);
            this.id = id;
        }
    }

    /**
     * No equals override, so participants compare by identity; getAdvancingSide depends on that.
     */
    public class EventParticipant {
        public final int id;
        public final String name;
        public final int countryId;

        public EventParticipant(int id, String name, int countryId) {
            this.id = id;
            this.name = name;
            this.countryId = countryId;
        }
    }

    /**
     * One match-up of a round (possibly several legs, listed in eventsInfo).
     */
    public class RoundItem implements DrawViewFiller.RoundItemRow {
        public Round round;
        public RoundItemPair roundItemPair;
        public EventParticipant homeEventParticipant;
        public EventParticipant awayEventParticipant;
        public EventParticipant advancingEventParticipant;
        /**
         * Results start as empty arrays, so join never iterates over null.
         */
        public String[] homeResults = new String[0];
        public String[] awayResults = new String[0];
        public final List<EventInfo> eventsInfo = new ArrayList<>();
        public Map<EventParticipant, String> eventParticipantInfo;

        @Override
        public String getHomeName() {
            // A missing participant shows as an empty name rather than throwing.
            return homeEventParticipant == null ? "" : homeEventParticipant.name;
        }

        @Override
        public String getAwayName() {
            return awayEventParticipant == null ? "" : awayEventParticipant.name;
        }

        @Override
        public String getHomeResult() {
            // Legs are joined by single spaces, with null and empty legs skipped: {"2", "", "1"}
            // gives "2 1".
            return join(homeResults);
        }

        @Override
        public String getAwayResult() {
            return join(awayResults);
        }

        @Override
        public int getAdvancingSide() {
            if (advancingEventParticipant == null) {
                return 0;
            }
            // 1 means home, 2 means away, and 0 means no advancing side or one that is neither
            // participant. The test uses ==, so the advancing object must be the very same
            // instance as home or away.
            return advancingEventParticipant == homeEventParticipant ? 1 : (advancingEventParticipant == awayEventParticipant ? 2 : 0);
        }

        private String join(String[] results) {
            StringBuilder builder = new StringBuilder();
            for (String result : results) {
                if (result == null || result.isEmpty()) {
                    continue;
                }
                // A space goes before every appended result except the first, so skipped entries
                // never leave double or leading spaces.
                builder.append(builder.length() == 0 ? "" : " ").append(result);
            }
            return builder.toString();
        }
    }

    /**
     * The row of a round: two match-ups (one when the round does not pair them) that lead to one
     * match-up of the next round.
     */
    public class RoundItemPair implements TabFragment.TabListableInterface {
        private final TypefaceProvider typefaceProvider;
        public Round round;
        public RoundItem firstRoundItem;
        public RoundItem secondRoundItem;
        public RoundItem nextRoundItem;
        public RoundItemPair prevFirstRoundItemPair;
        public RoundItemPair prevSecondRoundItemPair;
        public RoundItemPairSiblingsHolder siblingsHolder;
        public int dataListOrder;

        public RoundItemPair(TypefaceProvider typefaceProvider) {
            this.typefaceProvider = typefaceProvider;
        }

        @Override
        public View fillView(final TabFragment.DetailTabSettings settings) {
            // The listener may be null; then all three handlers below are null and the arrows get
            // no click action.
            final DrawViewFiller.OnMatchPointerClickedListener listener = settings.drawMatchPointerListener();
            // Only when the first feeding pair is linked does the back arrow get a handler; a
            // click jumps to that pair's round and to the pair itself.
            View.OnClickListener previousFirst = listener == null || prevFirstRoundItemPair == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMatchPointerClicked(prevFirstRoundItemPair.round, prevFirstRoundItemPair);
                }
            };
            View.OnClickListener previousSecond = listener == null || prevSecondRoundItemPair == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMatchPointerClicked(prevSecondRoundItemPair.round, prevSecondRoundItemPair);
                }
            };
            // The forward handler passes the next round's match-up itself rather than a pair.
            View.OnClickListener next = listener == null || nextRoundItem == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMatchPointerClicked(nextRoundItem.round, nextRoundItem);
                }
            };
            return DrawViewFiller.fillPairView(settings, firstRoundItem, secondRoundItem, previousFirst, previousSecond, next,
                    typefaceProvider.getBold());
        }

        @Override
        public ViewFiller.ViewModel viewModel() {
            // No view model: this row draws itself through fillView.
            return null;
        }

        @Override
        public ViewType getViewType() {
            // DRAW_ROW lets the list choose the draw-pair row layout for this item.
            return ViewType.DRAW_ROW;
        }
    }

    /**
     * Two consecutive pairs of a round (they feed the same match-up two rounds on).
     */
    public static class RoundItemPairSiblingsHolder {
        public RoundItemPair firstPair;
        public RoundItemPair secondPair;
    }

    /**
     * Where an event is in the draw: its round and its pair.
     */
    public static class ItemCursor {
        public final Round round;
        public final RoundItemPair roundItemPair;

        /**
         * Both fields are final, so a cursor never changes after it is made.
         */
        public ItemCursor(Round round, RoundItemPair roundItemPair) {
            this.round = round;
            this.roundItemPair = roundItemPair;
        }
    }

    /**
     * One leg of a match-up.
     */
    public static class EventInfo {
        /**
         * Static nested, yet it stores EventParticipant objects, which each belong to a DrawModel
         * instance.
         */
        public final String eventId;
        public final EventParticipant homeEventParticipant;
        public final EventParticipant awayEventParticipant;
        public final int number;
        public final String text;
        public final EventParticipant advancingEventParticipant;

        public EventInfo(String eventId, EventParticipant homeEventParticipant, EventParticipant awayEventParticipant,
                         int number, String text, EventParticipant advancingEventParticipant) {
            this.eventId = eventId;
            this.homeEventParticipant = homeEventParticipant;
            this.awayEventParticipant = awayEventParticipant;
            this.number = number;
            this.text = text;
            this.advancingEventParticipant = advancingEventParticipant;
        }
    }
}
