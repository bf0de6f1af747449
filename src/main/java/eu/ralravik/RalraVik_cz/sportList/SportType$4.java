package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventDetailLayoutType;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventListLayoutType;
import eu.ralravik.RalraVik_cz.sportList.dependency.net.FeedUrlResolverSet;
import eu.ralravik.RalraVik_cz.sportList.dependency.shareInfo.ShareInfoResolverType;
import eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams.SortKeyType;

final class SportType$4 implements SportTypeParamsFactory {
    SportType$4() {
    }

    /**
     * Ski-jumping settings. Most of the logic is in the stage-to-layout maps below.
     */
    @Override
    public SportTypeParams makeFrom(SportTypeParams sportTypeParams) {
        return new SportTypeParamsImpl.Builder(sportTypeParams)
                .setSortKeyType(SortKeyType.SORT_TYPE_RACING_EVENT)
                .setShareInfoResolverType(ShareInfoResolverType.EVENT_NO_DUEL)
                .setEventListLayoutType(new EventListLayoutType()
                        .setStageLayoutDefault(EventListLayoutType.LayoutType.SKI_JUMPING_ONE_ROUND)
                        .setStageLayout(EventStage.FIRST_ROUND, EventListLayoutType.LayoutType.SKI_JUMPING_FIRST_ROUND)
                                .setStageLayout(EventStage.SECOND_ROUND, EventListLayoutType.LayoutType.SKI_JUMPING_SECOND_ROUND)
                        .setStageLayout(EventStage.RACE, EventListLayoutType.LayoutType.SKI_JUMPING_TWO_ROUND)
                        .setStageLayout(EventStage.MAIN, EventListLayoutType.LayoutType.SKI_JUMPING_TWO_ROUND)
                        .setStageLayoutDefaultNational(EventListLayoutType.LayoutType.SKI_JUMPING_JUMPS_COUNT)
                )
                .setEventDetailLayoutType(new EventDetailLayoutType()
                        .setStageLayout(EventDetailLayoutType.StageType.STAGE_DEFAULT, EventDetailLayoutType.LayoutType.SKI_JUMPING_JUMP_POINTS)
                        .setStageLayout(EventDetailLayoutType.StageType.STAGE_MAIN, EventDetailLayoutType.LayoutType.SKI_JUMPING_POINTS)
                        .setStageLayoutNational(EventDetailLayoutType.StageType.STAGE_DEFAULT, EventDetailLayoutType.LayoutType.SKI_JUMPING_JUMPS_COUNT_POINTS)
                )
                .setFeedUrlResolverSet(FeedUrlResolverSet.DETAIL_NODUEL)
                .build(sportTypeParams);
    }
}
