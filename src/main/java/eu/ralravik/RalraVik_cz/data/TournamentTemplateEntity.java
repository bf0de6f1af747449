package eu.ralravik.RalraVik_cz.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The leagues of one tournament template in a list, in the order the feed gave them (e.g. the
 * stages of one race weekend).
 */
public class TournamentTemplateEntity {

    private final String templateId;
    private final List<LeagueEntity> leagues = new ArrayList<>();

    public TournamentTemplateEntity(String templateId) {
        this.templateId = templateId;
    }

    public String tournamentTemplateId() {
        return templateId;
    }

    public void addLeague(LeagueEntity league) {
        if (!leagues.contains(league)) {
            leagues.add(league);
        }
    }

    public void removeLeague(LeagueEntity league) {
        leagues.remove(league);
    }

    public LeagueEntity getFirstLeague() {
        return leagues.isEmpty() ? null : leagues.get(0);
    }

    public boolean hasMultiLeagues() {
        return leagues.size() > 1;
    }

    public List<LeagueEntity> getLeagues() {
        return Collections.unmodifiableList(leagues);
    }

    public boolean isEmpty() {
        return leagues.isEmpty();
    }
}
