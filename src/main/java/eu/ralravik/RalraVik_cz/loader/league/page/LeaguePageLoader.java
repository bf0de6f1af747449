/*
 * Supplies UpdaterLoader with a league page updater chosen by stage, section, sport and page, and
 * gives each loaded LeaguePageEntity to the screen unchanged.
 */
package eu.ralravik.RalraVik_cz.loader.league.page;

import android.content.Context;

import eu.ralravik.RalraVik_cz.data.League.page.LeaguePageEntity;
import eu.ralravik.RalraVik_cz.loader.UpdaterLoader;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.javalib.data.league.page.Section;
import eu.ralravik.javalib.net.updater.Updater;

/**
 * Loads a league (tournament stage) page: its header and archive, and the section shown
 * (standings, results or fixtures) up to the given page.
 */
public class LeaguePageLoader extends UpdaterLoader<LeaguePageEntity, LeaguePageEntity> {

    private final String tournamentStageId;
    private final Section section;
    private final int sportId;
    private final int page;

    public LeaguePageLoader(Context context, String tournamentStageId, Section section, int sportId, int page) {
        super(context);
        this.tournamentStageId = tournamentStageId;
        this.section = section;
        this.sportId = sportId;
        this.page = page;
    }

    @Override
    protected Object[] getContextKey() {
        // These are the same four values the updater gets, so two loaders share a context only
        // when stage, section, sport and page all match; changing the page gives a new context.
        return new Object[]{tournamentStageId, section, sportId, page};
    }

    @Override
    protected Updater<LeaguePageEntity> makeUpdater() {
        return UpdaterFactory.makeLeaguePageUpdater(tournamentStageId, section, sportId, page);
    }

    @Override
    protected LeaguePageEntity makeResponseData(LeaguePageEntity data) {
        // No conversion: the entity is both what is loaded and what is shown.
        return data;
    }
}
