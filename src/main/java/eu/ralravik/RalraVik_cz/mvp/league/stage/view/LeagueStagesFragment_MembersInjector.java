/*
 * Injects a LeagueStagesFragment by passing the child-fragment injector to the base fragment's
 * helper. The fragment has no injected fields of its own, so that is the only step. Each
 * injectMembers call asks the provider for a value, and create is the static factory that other
 * injection code uses to build this injector.
 */
package eu.ralravik.RalraVik_cz.mvp.league.stage.view;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import androidx.fragment.app.Fragment;

public final class LeagueStagesFragment_MembersInjector implements MembersInjector<LeagueStagesFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

    public LeagueStagesFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    }

    public static MembersInjector<LeagueStagesFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
        return new LeagueStagesFragment_MembersInjector(childFragmentInjectorProvider);
    }

    @Override
    public void injectMembers(LeagueStagesFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    }
}
