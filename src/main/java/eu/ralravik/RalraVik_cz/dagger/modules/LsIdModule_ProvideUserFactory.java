/*
 * Adapts LsIdModule to Factory<User>: get() passes the held module to the static provideUser,
 * which calls the module and uses Preconditions.checkNotNull to reject a null User with a
 * NullPointerException.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.ralravik.RalraVik_cz.lsid.User;

public final class LsIdModule_ProvideUserFactory implements Factory<User> {

    /**
     * Kept so that each get() asks the same module again; no User is cached in this factory.
     */
    private final LsIdModule module;

    public LsIdModule_ProvideUserFactory(LsIdModule module) {
        this.module = module;
    }

    @Override
    public User get() {
        return provideUser(module);
    }

    public static LsIdModule_ProvideUserFactory create(LsIdModule module) {
        return new LsIdModule_ProvideUserFactory(module);
    }

    /**
     * Static so a User can be obtained from any module instance without building a factory first;
     * a null instance fails when provideUser is called on it.
     */
    public static User provideUser(LsIdModule instance) {
        return Preconditions.checkNotNull((instance.provideUser()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
