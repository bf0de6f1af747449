package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder.GroupEventsByTemplateId;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.HeaderViewType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.GolfNoDuelEventListItemsConvertViewProvider;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.LeagueHeaderType;
import eu.ralravik.RalraVik_cz.sportList.dependency.event.detail.EventSummaryPartsImpl;
import eu.ralravik.RalraVik_cz.sportList.dependency.eventLiveChecker.EventLiveCheckerResolverType;
import eu.ralravik.RalraVik_cz.sportList.dependency.net.FeedUrlResolverSet;
import eu.ralravik.RalraVik_cz.sportList.dependency.shareInfo.ShareInfoResolverType;
import eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams.SortKeyType;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.ConvertViewManagerDataPart;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.util.convertView.ConvertViewManagerFactory;
import eu.ralravik.javalib.data.event.Odds.Types;

final class SportType$1 implements SportTypeParamsFactory {
    SportType$1() {
    }

    /**
     * Golf settings built on top of the incoming params. Only the settings set below are replaced
     * by this factory.
     */
    @Override
    public SportTypeParams makeFrom(SportTypeParams sportTypeParams) {
        return new SportTypeParamsImpl.Builder(sportTypeParams)
                .setEventDetailHeaderType(HeaderViewType.GOLF)
                .setSortKeyType(SortKeyType.SORT_TYPE_NODUEL_GOLF)
                .setEventListLeagueHeaderType(LeagueHeaderType.GOLF_NODUEL)
                .setEventListItemsConvertViewProvider(new GolfNoDuelEventListItemsConvertViewProvider())
                .setShareInfoResolverType(ShareInfoResolverType.EVENT_NO_DUEL)
                .setEventLiveCheckerResolverType(EventLiveCheckerResolverType.GOLF_EVENT)
                .setMyTeamsTeamsSportEventGrouper(new GroupEventsByTemplateId())
                .setOddsTwpOverride(Types.BT_TWP)
                .setEventSummaryParts(
                        new EventSummaryPartsImpl.Builder()
                                .setExtraEventDataPart(new ConvertViewManagerDataPart<>(
                                        TabFragment.TabListableInterface.ViewType.EXTRA_EVENT_DATA,
                                        ConvertViewManagerFactory.makeLayoutInflateConvertViewManager(R.layout.layout_summary_golf_legend)))
                                .build())
                .setFeedUrlResolverSet(FeedUrlResolverSet.DETAIL_NODUEL)
                .build(sportTypeParams);
    }
}
