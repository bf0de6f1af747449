/*
 * Injects a LeaguePageFragment's fields from two providers. injectMembers first hands the
 * child-fragment injector to the base fragment's injection helper, then writes the app-links
 * indexer into the fragment's appLinksLocalIndexer field. Each provider's get() is called once per
 * injectMembers call, so what a fragment receives depends on how that provider is scoped. The
 * static create and injectAppLinksLocalIndexer let other injection code build this injector or set
 * that single field on its own.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import androidx.fragment.app.Fragment;

import eu.ralravik.RalraVik_cz.appLinks.AppLinksLocalIndexer;

public final class LeaguePageFragment_MembersInjector implements MembersInjector<LeaguePageFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;
    private final Provider<AppLinksLocalIndexer> appLinksLocalIndexerProvider;

    public LeaguePageFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<AppLinksLocalIndexer> appLinksLocalIndexerProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
        this.appLinksLocalIndexerProvider = appLinksLocalIndexerProvider;
    }

    public static MembersInjector<LeaguePageFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<AppLinksLocalIndexer> appLinksLocalIndexerProvider) {
        return new LeaguePageFragment_MembersInjector(childFragmentInjectorProvider, appLinksLocalIndexerProvider);
    }

    @Override
    public void injectMembers(LeaguePageFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
        injectAppLinksLocalIndexer(instance, appLinksLocalIndexerProvider.get());
    }

    /**
     * Assigns the field directly rather than through a setter, so appLinksLocalIndexer on
     * LeaguePageFragment must stay visible to this package.
     */
    public static void injectAppLinksLocalIndexer(LeaguePageFragment instance, AppLinksLocalIndexer appLinksLocalIndexer) {
        instance.appLinksLocalIndexer = appLinksLocalIndexer;
    }
}
