package eu.ralravik.RalraVik_cz.data.event.list;

import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.TournamentTemplateEntity;
import eu.ralravik.RalraVik_cz.view.event.list.league.LeagueListViewModel;

/**
 * A competition of the day's league list: its template, the league shown for it and how many of
 * its matches there are and run now.
 */
public class LeagueListRow implements LeagueListViewModel {

    private final TournamentTemplateEntity template;
    private final LeagueEntity league;
    private final int eventsCount;
    private final int liveEventsCount;

    public LeagueListRow(TournamentTemplateEntity template, LeagueEntity league, int eventsCount, int liveEventsCount) {
        this.template = template;
        this.league = league;
        this.eventsCount = eventsCount;
        this.liveEventsCount = liveEventsCount;
    }

    @Override
    public TournamentTemplateEntity tournamentTemplateEntity() {
        return template;
    }

    public LeagueEntity getLeague() {
        return league;
    }

    public int getEventsCount() {
        return eventsCount;
    }

    public int getLiveEventsCount() {
        return liveEventsCount;
    }

    /**
     * "Country: League", the league alone when it has no country.
     */
    public String getTitle() {
        String country = league.getCountryName();
        String name = league.getName() == null ? "" : league.getName();
        return country == null || country.isEmpty() ? name : country + ": " + name;
    }
}
