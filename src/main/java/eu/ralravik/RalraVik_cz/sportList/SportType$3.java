package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.HeaderViewType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.SportSummaryType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.LeagueHeaderType;
import eu.ralravik.RalraVik_cz.sportList.dependency.net.FeedUrlResolverSet;
import eu.ralravik.RalraVik_cz.sportList.dependency.shareInfo.ShareInfoResolverType;
import eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams.SortKeyType;
import eu.ralravik.javalib.data.event.Odds.Types;

final class SportType$3 implements SportTypeParamsFactory {
    SportType$3() {
    }

    /**
     * Racing settings with the same values as SportType$2. The two share no code, so an edit to
     * one does not change the other.
     */
    @Override
    public SportTypeParams makeFrom(SportTypeParams sportTypeParams) {
        return new SportTypeParamsImpl.Builder(sportTypeParams)
                .setEventDetailSummaryType(SportSummaryType.RACING)
                .setEventDetailHeaderType(HeaderViewType.RACING)
                .setEventListLeagueHeaderType(LeagueHeaderType.RACING)
                .setSortKeyType(SortKeyType.SORT_TYPE_RACING_EVENT)
                .setShareInfoResolverType(ShareInfoResolverType.EVENT_NO_DUEL)
                .setOddsTwpOverride(Types.BT_TWP_RACE)
                .setFeedUrlResolverSet(FeedUrlResolverSet.DETAIL_NODUEL)
                .build(sportTypeParams);
    }
}
