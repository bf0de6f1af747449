package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventDetailLayoutType;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventListLayoutType;
import eu.ralravik.RalraVik_cz.sportList.dependency.net.FeedUrlResolverSet;
import eu.ralravik.RalraVik_cz.sportList.dependency.shareInfo.ShareInfoResolverType;
import eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams.SortKeyType;

final class SportType$6 implements SportTypeParamsFactory {
    SportType$6() {
    }

    /**
     * Cross-country settings.
     */
    @Override
    public SportTypeParams makeFrom(SportTypeParams sportTypeParams) {
        return new SportTypeParamsImpl.Builder(sportTypeParams)
                .setSortKeyType(SortKeyType.SORT_TYPE_RACING_EVENT)
                .setShareInfoResolverType(ShareInfoResolverType.EVENT_NO_DUEL)
                .setEventListLayoutType(new EventListLayoutType()
                        .setStageLayoutDefault(EventListLayoutType.LayoutType.CROSSCOUNTRY_TIMEGAP)
                        .setStageLayout(EventStage.RACE, EventListLayoutType.LayoutType.CROSSCOUNTRY_TIMEGAP)
                        .setStageLayout(EventStage.MAIN, EventListLayoutType.LayoutType.CROSSCOUNTRY_TIMEGAP)
                )
                .setEventDetailLayoutType(new EventDetailLayoutType()
                        .setStageLayout(EventDetailLayoutType.StageType.STAGE_DEFAULT, EventDetailLayoutType.LayoutType.CROSSCOUNTRY_TIME_GAP)
                        .setStageLayout(EventDetailLayoutType.StageType.STAGE_MAIN, EventDetailLayoutType.LayoutType.CROSSCOUNTRY_TIME_GAP)
                )
                .setFeedUrlResolverSet(FeedUrlResolverSet.DETAIL_NODUEL)
                .build(sportTypeParams);
    }
}
