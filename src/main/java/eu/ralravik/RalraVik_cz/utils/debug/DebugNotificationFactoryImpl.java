/*
 * Builds debug notifications. It always creates the real notification, and for the enabled state
 * it returns that notification unchanged. For the disabled state it wraps the notification so that
 * both show and hide only remove it.
 */
package eu.ralravik.RalraVik_cz.utils.debug;

import android.content.Context;

public final class DebugNotificationFactoryImpl implements DebugNotificationFactory {

    private final Context context;

    public DebugNotificationFactoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public DebugNotification create(boolean enabled) {
        final DebugNotificationImpl notification = new DebugNotificationImpl(context);
        if (enabled) {
            return notification;
        }
        // While disabled, showing keeps the notification removed (e.g. one left from before).
        return new DebugNotification() {
            @Override
            public void show() {
                notification.hide();
            }

            @Override
            public void hide() {
                notification.hide();
            }
        };
    }
}
