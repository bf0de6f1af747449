/*
 * Supplies factories for league page data; each getter returns a new object on every call.
 */
package eu.ralravik.javalib.mvp.league.page.model;

import eu.ralravik.sharedlib.data.dialog.PositionHolderFactory;
import eu.ralravik.sharedlib.data.leagueArchive.HistoryStageFactory;
import eu.ralravik.sharedlib.data.leagueArchive.HistoryStageFactoryImpl;

public class LeaguePageFactoryProviderImpl implements LeaguePageFactoryProvider {
	@Override
	public HistoryStageFactory getSeasonFactory() {
		return new HistoryStageFactoryImpl();
	}

	@Override
	public LeaguePageModelFactory getLeaguePageModelFactory() {
		// The nine arguments are passed to the model's constructor in the order received.
		return (name, id, slug, country, sportId, seasonId, nationalityCode, nationalityLabel, mainActivityId) ->
				new LeaguePageModelImpl(name, id, slug, country, sportId, seasonId, nationalityCode, nationalityLabel, mainActivityId);
	}

	@Override
	public PositionHolderFactory getPositionHolderFactory() {
		return new PositionHolderFactory();
	}

}
