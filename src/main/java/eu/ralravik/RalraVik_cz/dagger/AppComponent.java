/*
 * Injector contract for App. It acts as an AndroidInjector for App and exposes a Builder that
 * takes the App instance before build. It also declares field-injection entry points for five
 * other classes, which receive their dependencies through these inject calls.
 */
package eu.ralravik.RalraVik_cz.dagger;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.MyTeams;
import eu.ralravik.RalraVik_cz.appLinks.AppIndexUpdateService;
import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.RalraVik_cz.net.ContactFormPostDataProvider;
import eu.ralravik.RalraVik_cz.push.notificationHandler.NotificationExecutorImpl;

public interface AppComponent extends AndroidInjector<App> {

    interface Builder {

        Builder application(App application);

        AppComponent build();
    }

    void inject(MyTeams myTeams);
    void inject(AppIndexUpdateService service);
    void inject(User user);
    void inject(ContactFormPostDataProvider contactFormPostDataProvider);
    void inject(NotificationExecutorImpl notificationExecutor);
}
