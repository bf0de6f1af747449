package eu.ralravik.RalraVik_cz.mvp.league.stage.view;

interface LeagueStagesFragmentArguments {

    int getSportId();

    int getDay();

    String getTournamentTeplateId();

    /**
     * The raw template id of the league the stages were opened from.
     */
    String getTemplateId();
}
