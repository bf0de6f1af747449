/*
 * Supplies the sort key values for one event by reading its league, sport and race results on each
 * call. getKeyMembers collects seven of these values into one array, so its contents track the
 * current event data and the currently selected sort mode. The sport id comes from the injected
 * formatter, and the ignore-popular flag comes from the injected sort params.
 */
package eu.ralravik.RalraVik_cz.data.event.sort;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.League.RaceStageInfo;
import eu.ralravik.RalraVik_cz.data.sort.SportIdFormatter;
import eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams.SortParams;
import eu.ralravik.javalib.data.event.sort.EventSortKeyParams;
import eu.ralravik.javalib.data.event.sort.SortBy;
import eu.ralravik.javalib.utils.StringUtils;

public class ReceEventSortKeyParamsImpl implements EventSortKeyParams {
    /**
     * Holds the seven values written by getKeyMembers; every call overwrites this one array and
     * returns it.
     */
    private final Object[] hashes = new Object[7];
    private final EventModel model;
    private final SortParams paramsSort;
    private final SportIdFormatter sportIdFormatter;

    public ReceEventSortKeyParamsImpl(EventModel model, SortParams paramsSort,
                                      SportIdFormatter sportIdFormatter) {
        this.model = model;
        this.paramsSort = paramsSort;
        this.sportIdFormatter = sportIdFormatter;
    }

    @Override
    public boolean isTopLeague() {
        return model.league.isTopLeague();
    }

    @Override
    public String getLeagueSort() {
        return model.league.getModel().sort;
    }

    @Override
    public int getSportOrder() {
        return model.league.getSortKeyParams().getSportOrder();
    }

    @Override
    public int getStartTime() {
        RaceStageInfo raceStageInfo = model.league.getRaceStageInfo();
        // Events whose league has no race stage info get start time 0.
        if (raceStageInfo == null) {
            return 0;
        } else {
            return raceStageInfo.startTime();
        }
    }

    @Override
    public String getEventSort() {
        // Missing race results use "9999", the largest four-digit key; otherwise the results sort
        // number is passed to padLeft with width 4 and fill "0". The home name is appended, so
        // events with equal sort numbers are ordered by that name.
        return StringUtils.padLeft(
                model.raceResults == null ? "9999" : model.raceResults.getSort() + "",
                4,
                "0") + model.homeName;
    }

    @Override
    public SortBy getSortBy() {
        // Reads the global selection, so the key changes as soon as the user switches the sort
        // mode.
        return SortByTypes.getSelected().getSortBy();
    }

    @Override
    public int getSportId() {
        return sportIdFormatter.formatIdForSport(model.sport);
    }

    @Override
    public Object[] getKeyMembers() {
        // Slot order is fixed from 0 to 6, so callers that compare keys depend on positions
        // staying as written.
        hashes[0] = isTopLeague();
        hashes[1] = getSortBy();
        hashes[2] = getLeagueSort();
        hashes[3] = getStartTime();
        hashes[4] = getEventSort();
        hashes[5] = getSportOrder();
        hashes[6] = getLeagueCategorySort();
        return hashes;
    }

    @Override
    public boolean isIgnorePopular() {
        return paramsSort.isIgnorePopular();
    }

    @Override
    public String getLeagueCategorySort() {
        // The category sort depends on both the top-league flag and the league's tournament
        // category id, as returned by the sport's category provider.
        return model.sport.getLeagueCategory().getProvider().getSort(isTopLeague(),
                model.league.getModel().tournamentCategoryId);
    }
}
