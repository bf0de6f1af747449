/*
 * Click handler that opens the detail page of the live event a team is playing, by queuing a
 * navigation task on the fragment activity.
 */
package eu.ralravik.RalraVik_cz.view.standings;

import android.view.View;

import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.data.standings.Team;

/**
 * Opens the match a team of a live table is playing.
 */
class LiveScoreOnClickListener implements View.OnClickListener {
    private final String eventId;
    private final int sportId;

    /**
     * The two ids are read when the listener is made, so a click opens what the team held at that
     * moment.
     */
    LiveScoreOnClickListener(Team team) {
        this.eventId = team.liveEventId;
        this.sportId = team.sportId;
    }

    @Override
    public void onClick(View v) {
        LsFragmentActivity.ActivityTaskQueue.addTask(activity -> activity.getNavigation().getNavigator().showDetailPage(eventId, sportId));
    }
}
