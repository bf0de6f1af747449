/*
 * Converts a league list's sport id and day between a Bundle and a LeagueListFragmentArguments.
 * makeArgumentsHolder and saveToHolder write the same two int keys that makeArguments reads.
 */
package eu.ralravik.RalraVik_cz.mvp.league.list.view;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.mvp.view.FragmentArgumentsFactory;

public class LeagueListFragmentArgumentsFactory implements
		FragmentArgumentsFactory<LeagueListFragmentArguments> {

	private static final String ARG_DAY = "ARG_DAY";
	private static final String ARG_SPORT_ID = "ARG_SPORT_ID";

	@Override
	public LeagueListFragmentArguments makeArguments(Bundle arguments) {
		boolean hasSportId = arguments.containsKey(ARG_SPORT_ID);
		boolean hasDay = arguments.containsKey(ARG_DAY);

		// Both keys are required. The message says which are present, for example
		// "hasSportId(true), hasDay(false)" when only the sport was stored.
		if(!hasSportId || !hasDay) {
			throw new IllegalStateException(
					"LeagueListFragment started with insufficient arguments! "
							+"hasSportId("+hasSportId+"), "
							+"hasDay("+hasDay+")"
			);
		}

		int day = arguments.getInt(ARG_DAY);
		int sportId= arguments.getInt(ARG_SPORT_ID);
		// The constructor takes the day first and the sport id second, the reverse of
		// makeArgumentsHolder.
		return new LeagueListFragmentArgumentsImpl(day, sportId);
	}

	@Override
	public void saveToHolder(LeagueListFragmentArguments arguments, Bundle toSave) {
		toSave.putInt(ARG_SPORT_ID, arguments.getSportId());
		toSave.putInt(ARG_DAY, arguments.getDay());
	}

	@Override
	public boolean compare(LeagueListFragmentArguments arguments, Bundle holder) {
		return false;
	}

	public Bundle makeArgumentsHolder(int sportId, int day) {
		Bundle bundle = new Bundle();
		bundle.putInt(ARG_SPORT_ID, sportId);
		bundle.putInt(ARG_DAY, day);
		return bundle;
	}
}
