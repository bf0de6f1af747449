package eu.ralravik.javalib.mvp.league.page.model;

import eu.ralravik.sharedlib.data.leagueArchive.LeagueArchiveModel;

/**
 * Head data of a league page (one tournament stage).
 */
public interface LeaguePageModel {

    String leagueName();

    String tournamentStageId();

    String templateId();

    String tournamentId();

    int sportId();

    int countryId();

    String countryName();

    String tournamentImage();

    /**
     * The league's seasons, with the shown one selected.
     */
    LeagueArchiveModel seasons();
}
