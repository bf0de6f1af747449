/*
 * Injects a LeagueListFragment's child-fragment injector. Each injectMembers call takes a value
 * from the stored Provider and passes it, with the fragment, to DaggerFragment_MembersInjector to
 * set on the fragment.
 */
package eu.ralravik.RalraVik_cz.mvp.league.list.view;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.MembersInjector;

import androidx.fragment.app.Fragment;

public final class LeagueListFragment_MembersInjector
		implements MembersInjector<LeagueListFragment> {
	private final javax.inject.Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

	public LeagueListFragment_MembersInjector(javax.inject.Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
		this.childFragmentInjectorProvider = childFragmentInjectorProvider;
	}

	public static MembersInjector<LeagueListFragment> create(javax.inject.Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
		return new LeagueListFragment_MembersInjector(childFragmentInjectorProvider);
	}

	@Override
	public void injectMembers(LeagueListFragment instance) {
		// The Provider is read on each call, so every injected fragment receives the value it
		// currently yields.
		DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
	}
}
