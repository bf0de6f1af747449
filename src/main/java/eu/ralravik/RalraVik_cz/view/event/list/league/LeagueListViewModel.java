package eu.ralravik.RalraVik_cz.view.event.list.league;

import eu.ralravik.RalraVik_cz.data.TournamentTemplateEntity;

/**
 * A league row of the standings league list; opening it shows the template's matches or stages.
 */
public interface LeagueListViewModel {
    TournamentTemplateEntity tournamentTemplateEntity();
}
