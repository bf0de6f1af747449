package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventDetailLayoutType;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventListLayoutType;
import eu.ralravik.RalraVik_cz.sportList.dependency.net.FeedUrlResolverSet;
import eu.ralravik.RalraVik_cz.sportList.dependency.shareInfo.ShareInfoResolverType;
import eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams.SortKeyType;

final class SportType$5 implements SportTypeParamsFactory {
    SportType$5() {
    }

    /**
     * Alpine skiing settings, where only the per-stage layouts differ from the base.
     */
    @Override
    public SportTypeParams makeFrom(SportTypeParams sportTypeParams) {
        return new SportTypeParamsImpl.Builder(sportTypeParams)
                .setSortKeyType(SortKeyType.SORT_TYPE_RACING_EVENT)
                .setShareInfoResolverType(ShareInfoResolverType.EVENT_NO_DUEL)
                .setEventListLayoutType(new EventListLayoutType()
                        .setStageLayoutDefault(EventListLayoutType.LayoutType.ALPINESKIING_TIMEGAP)
                        .setStageLayout(EventStage.FIRST_ROUND, EventListLayoutType.LayoutType.ALPINESKIING_TIMEGAP)
                        .setStageLayout(EventStage.SECOND_ROUND, EventListLayoutType.LayoutType.ALPINESKIING_TIMEGAP)
                        .setStageLayout(EventStage.RACE, EventListLayoutType.LayoutType.ALPINESKIING_TIMEGAP)
                        .setStageLayout(EventStage.MAIN, EventListLayoutType.LayoutType.ALPINESKIING_TIMEGAPTIME)
                )
                .setEventDetailLayoutType(new EventDetailLayoutType()
                        .setStageLayout(EventDetailLayoutType.StageType.STAGE_DEFAULT, EventDetailLayoutType.LayoutType.ALPINESKIING_TIME_GAP)
                        .setStageLayout(EventDetailLayoutType.StageType.STAGE_MAIN, EventDetailLayoutType.LayoutType.ALPINESKIING_TIME_GAP)
                )
                .setFeedUrlResolverSet(FeedUrlResolverSet.DETAIL_NODUEL)
                .build(sportTypeParams);
    }
}
