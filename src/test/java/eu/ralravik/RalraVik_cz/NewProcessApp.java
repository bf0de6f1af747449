package eu.ralravik.RalraVik_cz;

import eu.ralravik.RalraVik_cz.data.event.sort.SortByTypes;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.RalraVik_cz.utils.notification.NotificationHelper;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import org.robolectric.util.ReflectionHelpers;

/**
 * The app as started in a new process. Robolectric makes a new App for each test of a JVM, but the
 * process-wide state an earlier test's app left stays: listeners on settings keys, the account's
 * data handlers, the tasks it queued for its activities (dialogs), singletons bound to the earlier
 * App. They are dropped before this app starts.
 */
public class NewProcessApp extends App {

    @Override
    public void onCreate() {
        for (Settings.Keys key : Settings.Keys.values()) {
            ReflectionHelpers.setField(key, "onChangeListeners", new CopyOnWriteArraySet<>());
        }
        ReflectionHelpers.<Map<?, ?>>getStaticField(User.class, "lsidDataHandlers").clear();
        ReflectionHelpers.setStaticField(NotificationHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(PushNotificationSettings.class, "instance", null);
        ReflectionHelpers.setStaticField(LsFragmentActivity.ActivityTaskQueue.class, "taskQueue", new LinkedList<>());
        super.onCreate();
        // Only now: its labels are translated when the class is first used.
        ReflectionHelpers.setStaticField(SortByTypes.class, "selected", null);
    }
}
