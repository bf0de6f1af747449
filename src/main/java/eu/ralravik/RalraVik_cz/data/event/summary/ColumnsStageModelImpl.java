/*
 * Stores one stage row of a column-based event summary, filled through setters and read through
 * the ColumnsStageModel interface. Column values live in a DataType keyed by position.
 * isStageFilled decides whether the row has content by checking two fixed positions and the
 * positions listed by the layout type. Distance and the national flag are read from the attached
 * event model when asked.
 */
package eu.ralravik.RalraVik_cz.data.event.summary;

import eu.ralravik.RalraVik_cz.data.DataType;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventDetailLayoutType;
import eu.ralravik.RalraVik_cz.view.event.summary.RaceStageClickListenerModel;

public class ColumnsStageModelImpl implements ColumnsStageModel {

    private DataType data = new DataType();
    private String stageName;
    /**
     * Defaults to "not defined" until setStageType is called.
     */
    private EventDetailLayoutType.StageType stageType = EventDetailLayoutType.StageType.STAGE__NOT_DEFINED;
    private EventDetailLayoutType.LayoutType layoutType;
    private boolean isLive;
    private boolean isCanceled;
    private EventModel eventModel;
    private RaceStageClickListenerModel raceStageClickListenerModel;

    public void setData(int pos, String value) {
        data.setData(pos, value);
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public void setStageType(EventDetailLayoutType.StageType stageType) {
        this.stageType = stageType;
    }

    public void setLayoutType(EventDetailLayoutType.LayoutType layoutType) {
        this.layoutType = layoutType;
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    public void setCanceled(boolean canceled) {
        this.isCanceled = canceled;
    }

    public void setEventModel(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    public void setRaceStageClickListenerModel(RaceStageClickListenerModel raceStageClickListenerModel){
        this.raceStageClickListenerModel = raceStageClickListenerModel;
    }


    @Override
    public String getData(int pos) {
        return data.getData(pos);
    }

    @Override
    public String getStageName() {
        return stageName;
    }

    @Override
    public EventDetailLayoutType.StageType getStageType() {
        return stageType;
    }

    @Override
    public EventDetailLayoutType.LayoutType getLayoutType() {
        return layoutType;
    }

    @Override
    public boolean isLive() {
        return isLive;
    }

    @Override
    public boolean isCanceled() {
        return isCanceled;
    }

    @Override
    public boolean isStageFilled() {
        // Positions 1 and 19 are checked first; only if both are empty does it consult the layout
        // type. For example, a row with only position 19 set counts as filled without the layout
        // being read.
        return isFilled(getData(1)) || isFilled(getData(19))
                || isLayoutTypeFilled();
    }

    private boolean isLayoutTypeFilled(){
        // Requires layoutType to be set; unlike positions 1 and 19, this check cannot run without
        // it.
        for(int type : layoutType.getDataTypes()){
            if(isFilled(getData(type))){
                return true;
            }
        }
        return false;
    }

    private boolean isFilled(String s){
        // Both null and the empty string count as not filled.
        return s != null && !s.isEmpty();
    }

    @Override
    public String getDistance() {
        // Needs setEventModel to have been called, and reflects the event's current distance at
        // call time; isNational below has the same need.
        return eventModel.raceCurrentDistance;
    }

    @Override
    public boolean isNational() {
        return eventModel.isNationalEvent;
    }

    @Override
    public RaceStageClickListenerModel getRaceStageClickListenerModel() {
        return raceStageClickListenerModel;
    }
}
