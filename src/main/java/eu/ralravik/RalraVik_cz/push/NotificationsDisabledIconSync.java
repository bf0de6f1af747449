/*
 * Keeps one mute icon per open event page, keyed by event id. It recomputes the icon's visibility
 * and image when the mute list changes, when My Games changes, when a followed team changes or
 * when the icon is tapped. A page registers its icon with addOnDataForIconVisibilityChangeCallback
 * and drops it with removeOnDataForIconVisibilityChangeCallback. A second registration for the
 * same event id replaces the first. Changes reported by the mute list are posted to the main
 * looper before any icon is touched.
 */
package eu.ralravik.RalraVik_cz.push;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import eu.ralravik.RalraVik_cz.MyGames;
import eu.ralravik.RalraVik_cz.MyTeams;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.javalib.utils.time.CurrentTime;
import eu.ralravik.javalib.utils.time.MidnightResolver;
import eu.ralravik.sharedlib.config.Config;
import eu.ralravik.sharedlib.config.ConfigResolver;
import eu.ralravik.sharedlib.config.Settings;
import eu.ralravik.sharedlib.push.NotificationsDisabled;
import eu.ralravik.sharedlib.viewCP.basePlatform.CPImageView;

/**
 * Keeps the action-bar mute icon of an event page in step: it shows while the sport's duel or
 * no-duel config allows muting, the event sends notifications to this user (it is in My Games or
 * one of its teams in My Teams) and has not ended; its image tells whether the event is muted, and
 * a tap mutes it for a week past UTC midnight or un-mutes it.
 */
public final class NotificationsDisabledIconSync {

    /**
     * 604800 seconds, added to the UTC midnight value: a midnight of M seconds mutes until M +
     * 604800.
     */
    static final int MUTE_SECONDS = 7 * 24 * 3600;

    private final NotificationsDisabled notificationsDisabled;
    private final CurrentTime currentTime;
    /**
     * Holds at most one icon per event id; events with no open page have no entry.
     */
    private final Map<String, EventIcon> icons = new HashMap<>();
    /**
     * Lets mute-list changes touch views on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NotificationsDisabledIconSync(NotificationsDisabled notificationsDisabled, CurrentTime currentTime) {
        this.notificationsDisabled = notificationsDisabled;
        this.currentTime = currentTime;
        // Muting from the notification's action shows on an open event page too.
        notificationsDisabled.addOnChangeListener(eventId -> mainHandler.post(() -> {
            // Changes for events without a registered icon are ignored.
            EventIcon eventIcon = icons.get(eventId);
            if (eventIcon != null) {
                refresh(eventIcon);
            }
        }));
        MyGames.addCallbacks(new MyGames.Callbacks() {
            @Override
            public void onChange() {
                // Iterates a snapshot, so registering or removing icons during the loop cannot
                // break the iteration.
                for (EventIcon eventIcon : new ArrayList<>(icons.values())) {
                    refresh(eventIcon);
                }
            }
        });
    }

    public void addOnDataForIconVisibilityChangeCallback(String eventId, int sportId, boolean isDuel, int startTime, int endTime, List<String> participantIds, CPImageView icon) {
        // Copying the participant ids means later changes to the caller's list do not change which
        // teams match.
        EventIcon eventIcon = new EventIcon(eventId, sportId, isDuel, endTime, new ArrayList<>(participantIds), icon);
        icons.put(eventId, eventIcon);
        Object view = icon.getView();
        // Only a platform View gets a tap listener; other views still show the icon but cannot
        // toggle it.
        if (view instanceof View) {
            ((View) view).setOnClickListener(v -> toggle(eventIcon));
        }
        // Sets visibility and image right away, so the icon is correct before any change arrives.
        refresh(eventIcon);
    }

    public void removeOnDataForIconVisibilityChangeCallback(String eventId) {
        EventIcon eventIcon = icons.remove(eventId);
        // Clearing the listener stops the view from holding on to the removed EventIcon.
        if (eventIcon != null && eventIcon.icon.getView() instanceof View) {
            ((View) eventIcon.icon.getView()).setOnClickListener(null);
        }
    }

    /**
     * A team was followed or dropped: the icons of its events may appear or go.
     */
    public void onMyTeamsChanged(String participantId) {
        for (EventIcon eventIcon : new ArrayList<>(icons.values())) {
            // Only icons of events with this participant are refreshed.
            if (eventIcon.participantIds.contains(participantId)) {
                refresh(eventIcon);
            }
        }
    }

    private void toggle(EventIcon eventIcon) {
        // A muted event is un-muted; otherwise it is muted from now until the end of the week past
        // UTC midnight.
        if (notificationsDisabled.isDisabled(eventIcon.eventId)) {
            notificationsDisabled.enableEvent(eventIcon.eventId);
        } else {
            // Milliseconds become whole seconds, cut to int, the unit disableEvent is given here.
            int now = (int) (currentTime.getCurrentTimeUTCMillis() / 1000);
            notificationsDisabled.disableEvent(eventIcon.eventId, now, MidnightResolver.getUTCMidnightSecondsFromCurrentTime(currentTime) + MUTE_SECONDS);
        }
        // Refreshes at once rather than waiting for the mute list's listener; running refresh
        // twice gives the same result.
        refresh(eventIcon);
    }

    private void refresh(EventIcon eventIcon) {
        // All three checks must hold; for example, an event in My Games whose end time has passed
        // stays hidden.
        boolean visible = allowsMuting(eventIcon) && receivesNotifications(eventIcon) && !hasEnded(eventIcon);
        eventIcon.icon.setVisible(visible);
        Object view = eventIcon.icon.getView();
        // The image is only set while visible, and only when the view is an ImageView.
        if (visible && view instanceof ImageView) {
            ((ImageView) view).setImageResource(notificationsDisabled.isDisabled(eventIcon.eventId)
                    ? R.drawable.ic_notification_off
                    : R.drawable.ic_notification_on);
        }
    }

    private static boolean allowsMuting(EventIcon eventIcon) {
        Config config = ConfigResolver.getInstance().forSettings(eventIcon.isDuel
                ? Settings.getForDuel(eventIcon.sportId) : Settings.getForNoDuel(eventIcon.sportId));
        // A config that is not valid hides the icon, whatever its muting flag.
        return ConfigResolver.getInstance().isValid(config) && config.notifications().allowNotificationMuting();
    }

    private boolean receivesNotifications(EventIcon eventIcon) {
        // Being in My Games is enough, so the team loop is skipped.
        if (MyGames.contains(eventIcon.eventId)) {
            return true;
        }
        MyTeams myTeams = MyTeams.getInstance();
        for (String participantId : eventIcon.participantIds) {
            if (myTeams.isMyTeam(participantId)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasEnded(EventIcon eventIcon) {
        // An endTime of 0 or less means no known end, so the event is never treated as ended.
        // Multiplying by 1000L in long avoids int overflow: 2,000,000,000 seconds times 1000 would
        // not fit in an int.
        return eventIcon.endTime > 0 && eventIcon.endTime * 1000L < currentTime.getCurrentTimeUTCMillis();
    }

    private static final class EventIcon {
        final String eventId;
        final int sportId;
        final boolean isDuel;
        final int endTime;
        final List<String> participantIds;
        final CPImageView icon;

        EventIcon(String eventId, int sportId, boolean isDuel, int endTime, List<String> participantIds, CPImageView icon) {
            this.eventId = eventId;
            this.sportId = sportId;
            this.isDuel = isDuel;
            this.endTime = endTime;
            this.participantIds = participantIds;
            this.icon = icon;
        }
    }
}
