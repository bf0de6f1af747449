/*
 * Supplies a User by returning whatever User.getInstance() yields, creating nothing itself.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import eu.ralravik.RalraVik_cz.lsid.User;

public final class LsIdModule {
    public final User provideUser() {
        return User.getInstance();
    }
}
