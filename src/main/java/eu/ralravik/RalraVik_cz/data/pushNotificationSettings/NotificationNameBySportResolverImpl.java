package eu.ralravik.RalraVik_cz.data.pushNotificationSettings;

import eu.ralravik.RalraVik_cz.sportList.Sport;

/**
 * Names a notification by the sport's own translation with the notification id as index
 * ("TRANS_SPORT_&lt;SPORT&gt;_&lt;id&gt;"), e.g. "Race start" for motorsport but "First run" for alpine
 * skiing.
 */
public class NotificationNameBySportResolverImpl implements NotificationNameResolver {
    private final int notificationId;

    public NotificationNameBySportResolverImpl(int notificationId) {
        this.notificationId = notificationId;
    }

    @Override
    public String get(Sport sport) {
        return sport.getTrans(notificationId);
    }
}
