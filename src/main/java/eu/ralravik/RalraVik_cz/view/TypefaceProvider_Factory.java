package eu.ralravik.RalraVik_cz.view;

import a.b.c_2;

import android.content.Context;

import javax.a.a_2;

/**
 * Each get() asks contextProvider for a Context and builds a new TypefaceProvider. No instance is
 * cached here.
 */
public final class TypefaceProvider_Factory implements c_2<TypefaceProvider> {

    private final a_2<Context> contextProvider;

    public TypefaceProvider_Factory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public TypefaceProvider get() {
        return newInstance(contextProvider.get());
    }

    public static TypefaceProvider_Factory create(a_2<Context> contextProvider) {
        return new TypefaceProvider_Factory(contextProvider);
    }

    /**
     * Builds from a given Context directly, without going through a provider.
     */
    public static TypefaceProvider newInstance(Context context) {
        return new TypefaceProvider(context);
    }

}
