package eu.ralravik.RalraVik_cz.mvp.league.list.view;

import a.a.a.g;
import a.a.e;
import a.a_2;

import androidx.fragment.app.Fragment;

public final class LeagueListFragment_MembersInjector
		implements a_2<LeagueListFragment> {
	/**
	 * Keeps only the provider. Each injectMembers call reads a fresh value from it.
	 */
	private final javax.a.a_2<e<Fragment>> childFragmentInjectorProvider;

	public LeagueListFragment_MembersInjector(javax.a.a_2<e<Fragment>> childFragmentInjectorProvider) {
		this.childFragmentInjectorProvider = childFragmentInjectorProvider;
	}

	public static a_2<LeagueListFragment> create(javax.a.a_2<e<Fragment>> childFragmentInjectorProvider) {
		return new LeagueListFragment_MembersInjector(childFragmentInjectorProvider);
	}

	@Override
	public void injectMembers(LeagueListFragment instance) {
		// Instance and provider value are passed straight through, one fragment per call.
		g.a(instance, childFragmentInjectorProvider.get());
	}
}
