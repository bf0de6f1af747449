package eu.ralravik.RalraVik_cz.push.notificationHandler;

import org.json.JSONObject;

import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;
import eu.ralravik.javalib.push.notificationHandler.NotificationHandler;

/**
 * Handles USER_DATA_UPDATE pushes, which the account server sends when the user's data changed on
 * another device: the account data is reloaded when the push's hash differs. Nothing is shown.
 */
public class UserDataUpdateHandler implements NotificationHandler {
    static final String NOTIFICATION_TYPE = "USER_DATA_UPDATE";

    @Override
    public boolean accept(NotificationConfig notificationConfig) {
        return NOTIFICATION_TYPE.equals(notificationConfig.getType());
    }

    @Override
    public void run(NotificationConfig notificationConfig) {
        User user = User.getInstance();
        if (user != null && user.loggedIn()) {
            user.processNotification(new JSONObject(notificationConfig.getData()).toString());
        }
    }
}
