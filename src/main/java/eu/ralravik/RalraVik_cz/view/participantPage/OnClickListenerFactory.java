/*
 * Builds click listeners for race rows from an immutable OnClickSettings made with its Builder.
 * The listener does not navigate at once: each tap queues a task on
 * LsFragmentActivity.ActivityTaskQueue, and that task, once it gets an activity, chooses the page
 * from the settings. A non-empty event id opens the no-duel detail page for that event and
 * participant; otherwise a non-empty tournament stage id opens the race stage page; with neither,
 * the tap does nothing.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import android.view.View;

import eu.ralravik.RalraVik_cz.LsFragmentActivity;

/**
 * Click listeners of race rows: a row with an event opens that race (for the given participant),
 * a row with only a stage opens the race stage.
 */
public class OnClickListenerFactory {

    /**
     * The values are copied from the builder when build is called, so changing the builder
     * afterwards does not alter settings already built.
     */
    public static final class OnClickSettings {
        private final int sportId;
        private final String tournamentStageId;
        private final String eventId;
        private final String eventParticipantId;

        private OnClickSettings(Builder builder) {
            sportId = builder.sportId;
            tournamentStageId = builder.tournamentStageId;
            eventId = builder.eventId;
            eventParticipantId = builder.eventParticipantId;
        }

        public static final class Builder {
            /**
             * An unset sportId stays 0 and unset ids stay null; the listener treats null and empty
             * ids as absent.
             */
            private int sportId;
            private String tournamentStageId;
            private String eventId;
            private String eventParticipantId;

            public Builder setSportId(int sportId) {
                this.sportId = sportId;
                return this;
            }

            public Builder setTournamentStageId(String tournamentStageId) {
                this.tournamentStageId = tournamentStageId;
                return this;
            }

            public Builder setEventId(String eventId) {
                this.eventId = eventId;
                return this;
            }

            public Builder setEventParticipantId(String eventParticipantId) {
                this.eventParticipantId = eventParticipantId;
                return this;
            }

            public OnClickSettings build() {
                return new OnClickSettings(this);
            }
        }
    }

    public View.OnClickListener make(final OnClickSettings settings) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap adds a new task; the settings are captured, so every tap sees the same
                // ids.
                LsFragmentActivity.ActivityTaskQueue.addTask(activity -> {
                    // The event id is checked first, so a row with both ids opens the event
                    // detail; example: eventId "" with stage "X" opens the race stage page for
                    // "X".
                    if (settings.eventId != null && !settings.eventId.isEmpty()) {
                        activity.getNavigation().getNavigator().showDetailNoDuelPage(settings.eventId, settings.eventParticipantId, settings.sportId);
                    } else if (settings.tournamentStageId != null && !settings.tournamentStageId.isEmpty()) {
                        activity.getNavigation().getNavigator().showRaceStagePage(settings.sportId, settings.tournamentStageId);
                    }
                });
            }
        };
    }
}
