package eu.ralravik.RalraVik_cz.utils.navigation;

/**
 * What an activity navigates with: where incoming intents lead, which of them were acted on, and
 * how to open pages.
 */
public final class Navigation {

    private final IntentResolver intentResolver;
    private final NotificationIdHolder notificationIdHolder;
    private final Navigator navigator;

    public Navigation(IntentResolver intentResolver, NotificationIdHolder notificationIdHolder, Navigator navigator) {
        this.intentResolver = intentResolver;
        this.notificationIdHolder = notificationIdHolder;
        this.navigator = navigator;
    }

    public IntentResolver getIntentResolver() {
        return intentResolver;
    }

    public NotificationIdHolder getNotificationIdHolder() {
        return notificationIdHolder;
    }

    public Navigator getNavigator() {
        return navigator;
    }
}
