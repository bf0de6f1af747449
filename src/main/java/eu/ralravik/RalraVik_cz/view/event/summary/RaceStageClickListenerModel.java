package eu.ralravik.RalraVik_cz.view.event.summary;

/**
 * Where a click on a race stage row leads: the stage's page of the given sport.
 */
public final class RaceStageClickListenerModel {
    private final int sportId;
    private final String stageId;

    public RaceStageClickListenerModel(int sportId, String stageId) {
        this.sportId = sportId;
        this.stageId = stageId;
    }

    public int getSportId() {
        return sportId;
    }

    public String getStageId() {
        return stageId;
    }
}
