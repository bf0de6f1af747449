/*
 * Injects an MVPFragment's members for Dagger. injectMembers takes a DispatchingAndroidInjector
 * from the provider and sets it as the fragment's child fragment injector through DaggerFragment's
 * injector helper. create is a static factory equal to calling the constructor.
 */
package eu.ralravik.RalraVik_cz.mvp.view;

import dagger.android.support.DaggerFragment_MembersInjector;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MVPFragment_MembersInjector<V, P extends FragmentPresenterFactory<V, Bundle>> implements MembersInjector<MVPFragment<V, P>> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

    public MVPFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    }

    public static <V, P extends FragmentPresenterFactory<V, Bundle>> MembersInjector<MVPFragment<V, P>> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
        return new MVPFragment_MembersInjector<V, P>(childFragmentInjectorProvider);
    }

    public void injectMembers(MVPFragment<V, P> instance) {
        // The provider is queried on every injection rather than once at construction.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    }
}
