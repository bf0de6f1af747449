package eu.ralravik.RalraVik_cz.sportList.dependency;

import java.util.EnumMap;
import java.util.Map;

/**
 * Which columns a race stage of an event detail shows, chosen by the kind of stage (a round or
 * the main, overall stage), with separate choices for national events.
 */
public class EventDetailLayoutType {

    public static final int DATA_RESULT = 1;
    public static final int DATA_TIME = 2;
    public static final int DATA_GAP = 3;
    public static final int DATA_DISTANCE = 4;
    public static final int DATA_POINTS = 5;
    public static final int DATA_JUMPS_COUNT = 6;
    public static final int DATA_SHOOTING = 7;
    public static final int DATA_RANK = 19;

    public enum StageType {
        STAGE__NOT_DEFINED,
        STAGE_DEFAULT,
        STAGE_MAIN
    }

    public enum LayoutType {
        DEFAULT(DATA_RESULT),
        SKI_JUMPING_JUMP_POINTS(DATA_DISTANCE, DATA_POINTS),
        SKI_JUMPING_POINTS(DATA_POINTS),
        SKI_JUMPING_JUMPS_COUNT_POINTS(DATA_JUMPS_COUNT, DATA_POINTS),
        ALPINESKIING_TIME_GAP(DATA_TIME, DATA_GAP),
        CROSSCOUNTRY_TIME_GAP(DATA_TIME, DATA_GAP),
        BIATHLON_SHOOTING_TIME_GAP(DATA_SHOOTING, DATA_TIME, DATA_GAP);

        private final int[] dataTypes;

        LayoutType(int... dataTypes) {
            this.dataTypes = dataTypes;
        }

        /**
         * The data positions of a stage model this layout shows, in column order.
         */
        public int[] getDataTypes() {
            return dataTypes.clone();
        }
    }

    private final Map<StageType, LayoutType> stageLayouts = new EnumMap<>(StageType.class);
    private final Map<StageType, LayoutType> stageLayoutsNational = new EnumMap<>(StageType.class);

    public EventDetailLayoutType setStageLayout(StageType stageType, LayoutType layoutType) {
        stageLayouts.put(stageType, layoutType);
        return this;
    }

    public EventDetailLayoutType setStageLayoutNational(StageType stageType, LayoutType layoutType) {
        stageLayoutsNational.put(stageType, layoutType);
        return this;
    }

    /**
     * A national event takes its own layout when one is set for the stage type. An undefined
     * stage type counts as the default stage.
     */
    public LayoutType getLayoutType(StageType stageType, boolean isNational) {
        StageType type = stageType == null || stageType == StageType.STAGE__NOT_DEFINED ? StageType.STAGE_DEFAULT : stageType;
        LayoutType layoutType = isNational ? stageLayoutsNational.get(type) : null;
        if (layoutType == null) {
            layoutType = stageLayouts.get(type);
        }
        if (layoutType == null && type != StageType.STAGE_DEFAULT) {
            layoutType = stageLayouts.get(StageType.STAGE_DEFAULT);
        }
        return layoutType != null ? layoutType : LayoutType.DEFAULT;
    }
}
