package eu.ralravik.javalib.mvp.league.page.presenter;

public interface LeaguePageShareInfo {

    /**
     * Text appended to a shared league page: a label and the link to the page.
     */
    String getSharedUrl(String tournamentStageId);
}
