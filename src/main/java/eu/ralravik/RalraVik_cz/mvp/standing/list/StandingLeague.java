package eu.ralravik.RalraVik_cz.mvp.standing.list;

/**
 * A competition row of a country's standings list.
 */
public interface StandingLeague {

    String getTournamentTemplateId();

    String getTournamentId();

    /**
     * The stage the competition's page opens on.
     */
    String getTournamentStageId();

    String getName();

    /**
     * True when the competition has more stages to choose from.
     */
    boolean hasStages();
}
