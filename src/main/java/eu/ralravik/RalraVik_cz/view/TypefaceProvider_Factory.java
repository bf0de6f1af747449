/*
 * Supplies TypefaceProvider instances through Dagger's Factory interface. Each get() call pulls a
 * Context from the stored provider and constructs a new TypefaceProvider. The static create and
 * newInstance methods build the factory or the provider directly.
 */
package eu.ralravik.RalraVik_cz.view;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class TypefaceProvider_Factory implements Factory<TypefaceProvider> {

    private final Provider<Context> contextProvider;

    public TypefaceProvider_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public TypefaceProvider get() {
        return newInstance(contextProvider.get());
    }

    public static TypefaceProvider_Factory create(Provider<Context> contextProvider) {
        return new TypefaceProvider_Factory(contextProvider);
    }

    public static TypefaceProvider newInstance(Context context) {
        return new TypefaceProvider(context);
    }

}
