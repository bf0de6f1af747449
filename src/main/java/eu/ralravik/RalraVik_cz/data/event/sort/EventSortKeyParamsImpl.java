/*
 * Supplies the sort key inputs for one event. Each value is read at call time from the EventModel,
 * its league and sport, the shared sort settings and the selected SortByTypes entry, and none is
 * cached. getKeyMembers gathers them into one reused array. getEventSort builds a fixed-width
 * string, so plain string comparison puts events in order.
 */
package eu.ralravik.RalraVik_cz.data.event.sort;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.sort.SportIdFormatter;
import eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams.SortParams;
import eu.ralravik.javalib.data.event.sort.EventSortKeyParams;
import eu.ralravik.javalib.data.event.sort.SortBy;
import eu.ralravik.javalib.utils.StringUtils;

/**
 * Sort key inputs of a duel event (or, with byRank, of a no-duel event ordered by its rank), read
 * from the model each time.
 */
public class EventSortKeyParamsImpl implements EventSortKeyParams {

    /**
     * Reused by every getKeyMembers call, so a caller that keeps the returned array sees it
     * overwritten by the next call.
     */
    private final Object[] members = new Object[8];
    private final EventModel model;
    private final SortParams sortParams;
    private final SportIdFormatter sportIdFormatter;
    private final boolean byRank;

    public EventSortKeyParamsImpl(EventModel model, SortParams sortParams, SportIdFormatter sportIdFormatter, boolean byRank) {
        this.model = model;
        this.sortParams = sortParams;
        this.sportIdFormatter = sportIdFormatter;
        this.byRank = byRank;
    }

    @Override
    public int getSportOrder() {
        return model.league.getSortKeyParams().getSportOrder();
    }

    @Override
    public String getLeagueSort() {
        return model.league.getModel().sort;
    }

    @Override
    public int getStartTime() {
        return model.startTime;
    }

    @Override
    public SortBy getSortBy() {
        return SortByTypes.getSelected().getSortBy();
    }

    @Override
    public boolean isTopLeague() {
        return model.league.isTopLeague();
    }

    @Override
    public boolean isIgnorePopular() {
        return sortParams.isIgnorePopular();
    }

    @Override
    public String getLeagueCategorySort() {
        return model.sport.getLeagueCategory().getProvider().getSort(isTopLeague(), model.league.getModel().tournamentCategoryId);
    }

    /**
     * Duels: start time, then the feed's order, then the home name. Ranked events: the rank padded
     * to four digits (no rank last), then the name.
     */
    @Override
    public String getEventSort() {
        String name = model.homeName == null ? "" : model.homeName;
        if (byRank) {
            // Non-digits are stripped, e.g. rank "12." becomes "12" and is padded to "0012". A
            // missing rank, or one with no digits, becomes 9999 and sorts after real ranks.
            String rank = model.rank == null || model.rank.isEmpty() ? "9999" : model.rank.replaceAll("[^0-9]", "");
            return StringUtils.padLeft(rank.isEmpty() ? "9999" : rank, 4, "0") + name;
        }
        // Padding the start time to ten digits and the feed order to five keeps the fields
        // aligned, e.g. start 12345 and order 3 give "0000012345" + "00003" before the name.
        return StringUtils.padLeft(String.valueOf(model.startTime), 10, "0")
                + StringUtils.padLeft(String.valueOf(model.sortOrder), 5, "0") + name;
    }

    @Override
    public int getSportId() {
        return sportIdFormatter.formatIdForSport(model.sport);
    }

    @Override
    public Object[] getKeyMembers() {
        // Each getter is called again here, so the array reflects the model's current values.
        members[0] = isTopLeague();
        members[1] = getSortBy();
        members[2] = getLeagueSort();
        members[3] = getStartTime();
        members[4] = getEventSort();
        members[5] = getSportOrder();
        members[6] = getLeagueCategorySort();
        members[7] = isIgnorePopular();
        return members;
    }
}
