package eu.ralravik.RalraVik_cz.mvp.standing.list;

/**
 * A stage row of a competition's standings list.
 */
public interface StandingStage {

    String getTournamentStageId();

    String getName();
}
