package eu.ralravik.javalib.push.notificationHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hands a push to the first handler, in the order they were added, that accepts it.
 */
public class Manager {

    private final List<NotificationHandler> handlers;

    Manager(List<NotificationHandler> handlers) {
        this.handlers = Collections.unmodifiableList(new ArrayList<>(handlers));
    }

    /**
     * @return false when no handler accepted the push
     */
    public boolean handle(NotificationConfig notificationConfig) {
        for (NotificationHandler handler : handlers) {
            if (handler.accept(notificationConfig)) {
                handler.run(notificationConfig);
                return true;
            }
        }
        return false;
    }
}
