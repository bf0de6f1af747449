package eu.ralravik.RalraVik_cz.sportList.dependency;

import eu.ralravik.RalraVik_cz.data.EventStage;

import java.util.EnumMap;
import java.util.Map;

/**
 * Which row layout a race event of an event list gets, chosen by the event's stage; national
 * events (e.g. team competitions) may have their own default.
 */
public class EventListLayoutType {

    public enum LayoutType {
        DEFAULT,
        SKI_JUMPING_ONE_ROUND,
        SKI_JUMPING_FIRST_ROUND,
        SKI_JUMPING_SECOND_ROUND,
        SKI_JUMPING_TWO_ROUND,
        SKI_JUMPING_JUMPS_COUNT,
        ALPINESKIING_TIMEGAP,
        ALPINESKIING_TIMEGAPTIME,
        CROSSCOUNTRY_TIMEGAP,
        BIATHLON_SHOOTING_TIMEGAP
    }

    private final Map<EventStage, LayoutType> stageLayouts = new EnumMap<>(EventStage.class);
    private LayoutType stageLayoutDefault = LayoutType.DEFAULT;
    private LayoutType stageLayoutDefaultNational;

    public EventListLayoutType setStageLayoutDefault(LayoutType layoutType) {
        this.stageLayoutDefault = layoutType;
        return this;
    }

    public EventListLayoutType setStageLayoutDefaultNational(LayoutType layoutType) {
        this.stageLayoutDefaultNational = layoutType;
        return this;
    }

    public EventListLayoutType setStageLayout(EventStage stage, LayoutType layoutType) {
        stageLayouts.put(stage, layoutType);
        return this;
    }

    /**
     * National events use the national default when one is set; the others use the stage's
     * layout, or the default for a stage without one.
     */
    public LayoutType getLayoutType(EventStage stage, boolean isNational) {
        if (isNational && stageLayoutDefaultNational != null) {
            return stageLayoutDefaultNational;
        }
        LayoutType layoutType = stage == null ? null : stageLayouts.get(stage);
        return layoutType != null ? layoutType : stageLayoutDefault;
    }
}
