/*
 * Dagger factory that creates TextLinker instances from a Context provider.
 */
package eu.ralravik.RalraVik_cz.utils.text;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class TextLinker_Factory implements Factory<TextLinker> {
    private final Provider<Context> contextProvider;

    public TextLinker_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public TextLinker get() {
        // Each call reads the provider and builds a new TextLinker, because this factory keeps no
        // instance of its own.
        return newInstance(this.contextProvider.get());
    }

    public static TextLinker_Factory create(Provider<Context> contextProvider) {
        return new TextLinker_Factory(contextProvider);
    }

    public static TextLinker newInstance(Context context) {
        return new TextLinker(context);
    }
}
