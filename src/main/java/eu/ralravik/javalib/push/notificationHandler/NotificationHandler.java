/*
 * Checked with accept first; run is called only for a push this handler accepted.
 */
package eu.ralravik.javalib.push.notificationHandler;

public interface NotificationHandler {

    boolean accept(NotificationConfig notificationConfig);

    void run(NotificationConfig notificationConfig);
}
