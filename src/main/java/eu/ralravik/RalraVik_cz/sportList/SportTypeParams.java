/*
 * Holds the per-sport settings that the dependency resolvers read: view types for the detail
 * header and summary, the list's league header and row provider, the sort, share and live-check
 * choices, a grouper, an odds override, summary parts, feed URLs and the list and detail layouts.
 * Callers only read through getters. A sport's values are built from the common defaults.
 */
package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder.SportEventGrouper;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventDetailLayoutType;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventListLayoutType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.HeaderViewType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.SportSummaryType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.EventListItemsConvertViewProvider;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.LeagueHeaderType;
import eu.ralravik.RalraVik_cz.sportList.dependency.event.detail.EventSummaryParts;
import eu.ralravik.RalraVik_cz.sportList.dependency.eventLiveChecker.EventLiveCheckerResolverType;
import eu.ralravik.RalraVik_cz.sportList.dependency.net.FeedUrlResolverSet;
import eu.ralravik.RalraVik_cz.sportList.dependency.shareInfo.ShareInfoResolverType;
import eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams.SortKeyType;
import eu.ralravik.javalib.data.event.Odds.Types;

/**
 * The per-sport choices the dependency resolvers read.
 */
public interface SportTypeParams {

    HeaderViewType getEventDetailHeaderType();

    SportSummaryType getEventDetailSummaryType();

    LeagueHeaderType getEventListLeagueHeaderType();

    /**
     * May be null (the defaults set none); ConvertViewManagerResolverImpl then falls back to its
     * race or duel row.
     */
    EventListItemsConvertViewProvider getEventListItemsConvertViewProvider();

    SortKeyType getSortKeyType();

    ShareInfoResolverType getShareInfoResolverType();

    EventLiveCheckerResolverType getEventLiveCheckerResolverType();

    /**
     * The grouper for the teams list; the defaults group events by league.
     */
    SportEventGrouper getMyTeamsTeamsSportEventGrouper();

    /**
     * The odds type used instead of the main bookmaker's to-win/place type, or null.
     */
    Types getOddsTwpOverride();

    EventSummaryParts getEventSummaryParts();

    FeedUrlResolverSet getFeedUrlResolverSet();

    /**
     * Maps an event's stage, and whether it is national, to a list row layout.
     */
    EventListLayoutType getEventListLayoutType();

    /**
     * Maps a stage type, and whether it is national, to the columns of a race stage in the detail.
     */
    EventDetailLayoutType getEventDetailLayoutType();
}
