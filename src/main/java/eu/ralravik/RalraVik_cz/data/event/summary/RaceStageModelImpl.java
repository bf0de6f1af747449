/*
 * Stores one race stage row: times, rank, stage name, live, main and canceled flags, status, and
 * the jerseys won. These values are assigned through setters by the code that builds the row.
 * Current distance and lap are not stored; they are read from the shared event model on each call,
 * so they follow later updates to that event.
 */
package eu.ralravik.RalraVik_cz.data.event.summary;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.event.icon.Jersey;
import eu.ralravik.RalraVik_cz.view.event.summary.RaceStageClickListenerModel;

import java.util.LinkedHashSet;
import java.util.Set;

public class RaceStageModelImpl implements RaceStageModel {

    private final EventModel eventModel;
    private String timeOverall;
    private String timeGap;
    private String stageName;
    private String rank;
    private boolean isLive;
    /**
     * LinkedHashSet keeps jerseys in the order they were added and drops repeats.
     */
    private Set<Jersey> jerseyType = new LinkedHashSet<Jersey>();
    private boolean isMain;
    private String statusShortName;
    private boolean canceled;
    private RaceStageClickListenerModel raceStageClickListenerModel;

    public RaceStageModelImpl(EventModel eventModel){
        this.eventModel = eventModel;
    }

    public void setTimeOverall(String timeOverall) {
        this.timeOverall = timeOverall;
    }

    public void setTimeGap(String timeGap) {
        this.timeGap = timeGap;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    public void setRaceStageClickListenerModel(RaceStageClickListenerModel raceStageClickListenerModel) {
        this.raceStageClickListenerModel = raceStageClickListenerModel;
    }


    @Override
    public String getTimeOverall() {
        return timeOverall;
    }

    @Override
    public String getTimeGap() {
        return timeGap;
    }

    @Override
    public String getStageName() {
        return stageName;
    }

    @Override
    public String getRank() {
        return rank;
    }

    @Override
    public boolean isLive() {
        return isLive;
    }

    @Override
    public String getCurrentDistance() {
        // Read on each call, so it shows the event's latest distance rather than a value captured
        // when the row was built.
        return eventModel.raceCurrentDistance;
    }

    @Override
    public Set<Jersey> getJersey() {
        // Returns the stored set itself, so changes made through it alter this model.
        return jerseyType;
    }

    @Override
    public boolean isMain() {
        return isMain;
    }

    @Override
    public String getStatusShortName() {
        return statusShortName;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public RaceStageClickListenerModel getRaceStageClickListenerModel() {
        return raceStageClickListenerModel;
    }

    public void addJerseyType(Jersey jerseyType) {
        // Adding a jersey that is already present leaves the set unchanged.
        this.jerseyType.add(jerseyType);
    }

    public void setIsMain(boolean isMain) {
        this.isMain = isMain;
    }

    public void setStatusShortName(String statusShortName){
        this.statusShortName = statusShortName;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    @Override
    public String getCurrentLap() {
        // Returns null when the event has no race results yet; callers must handle a missing lap.
        if(eventModel.raceResults == null) {
            return null;
        }
        return eventModel.raceResults.getCurrentLap();
    }
}
