package eu.ralravik.RalraVik_cz.dagger.modules;

import android.content.Context;

import eu.ralravik.RalraVik_cz.dagger.qualifiers.AppContext;
import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.javalib.push.Push;
import eu.ralravik.javalib.push.Subscriber;
import eu.ralravik.javalib.push.User;
import eu.ralravik.javalib.push.UserTokenManager;

/**
 * The two users of the device: the push user (the device as the push server knows it, with its
 * token) and the account user (lsid), which subscribes its own push channel.
 */
public final class UserModule {

    private static final String PUSH_STORAGE_NAME = "push";

    public final DataStorage providePushDataStorage(@AppContext Context context) {
        return new DataStorage(PUSH_STORAGE_NAME, context);
    }

    public final User provideLsNpUser(DataStorage pushDataStorage) {
        return new User(pushDataStorage);
    }

    public final UserTokenManager provideUserTokenManager(DataStorage pushDataStorage, UserTokenManager.TokenLoader tokenLoader, Subscriber subscriber) {
        return new UserTokenManager(pushDataStorage, tokenLoader, subscriber);
    }

    /**
     * Builds the account user; its constructor loads the stored session and makes it the
     * instance that User.getInstance() returns.
     */
    public final eu.ralravik.javalib.lsid.User provideLsIdUser(Push push) {
        return new eu.ralravik.RalraVik_cz.lsid.User(push);
    }
}
