/*
 * Collects handlers in the order they are added; the Manager it builds gives the push to the first
 * accepting handler, so order sets priority.
 */
package eu.ralravik.javalib.push.notificationHandler;

import java.util.ArrayList;
import java.util.List;

public class ManagerBuilder {

    private final List<NotificationHandler> handlers = new ArrayList<>();

    public ManagerBuilder addHandler(NotificationHandler handler) {
        handlers.add(handler);
        return this;
    }

    public Manager build() {
        return new Manager(handlers);
    }
}
