/*
 * Builds a league page model from parsed values, taking the parameters in the same order as
 * LeaguePageModelImpl's constructor.
 */
package eu.ralravik.javalib.mvp.league.page.model;

import eu.ralravik.sharedlib.data.leagueArchive.LeagueArchiveModel;

public interface LeaguePageModelFactory {

    LeaguePageModel make(String leagueName, String tournamentStageId, String tournamentImage, String countryName,
                         int sportId, String tournamentId, int countryId, String templateId, LeagueArchiveModel seasons);
}
