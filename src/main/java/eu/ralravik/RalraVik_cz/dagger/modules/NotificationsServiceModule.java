package eu.ralravik.RalraVik_cz.dagger.modules;

import android.content.Context;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.dagger.qualifiers.AppContext;
import eu.ralravik.RalraVik_cz.push.LsNpFcmSubscriber;
import eu.ralravik.javalib.push.PushSettingsProvider;
import eu.ralravik.javalib.push.Subscriber;

/**
 * The app's push server ("LsNp"), which sends FCM pushes to the channels a token subscribed.
 */
public final class NotificationsServiceModule {

    /**
     * Read from the config on every call, so a config change reaches the next request.
     */
    public final String provideLsNpFcmUrl() {
        return Config.get(Keys.LSNP_URL);
    }

    public final Subscriber provideLsNpFcmSubscriber(@AppContext Context context, String lsNpFcmUrl, PushSettingsProvider pushSettingsProvider) {
        return new LsNpFcmSubscriber(context, lsNpFcmUrl, pushSettingsProvider);
    }
}
