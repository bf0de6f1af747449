package eu.ralravik.javalib.mvp.league.page.model;

import eu.ralravik.sharedlib.data.dialog.PositionHolderFactory;
import eu.ralravik.sharedlib.data.leagueArchive.HistoryStageFactory;

/**
 * Factories a league page parser builds its models with.
 */
public interface LeaguePageFactoryProvider {

    HistoryStageFactory getSeasonFactory();

    LeaguePageModelFactory getLeaguePageModelFactory();

    PositionHolderFactory getPositionHolderFactory();
}
