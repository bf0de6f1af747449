/*
 * Click handler that opens the participant page of a standings row's team, through a navigation
 * task queued on the fragment activity.
 */
package eu.ralravik.RalraVik_cz.view.standings;

import android.view.View;

import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.data.standings.Team;

/**
 * Opens the page of the (single) team of a standings row.
 */
class ParticipantPageOnClickListener implements View.OnClickListener {
    private final String participantId;
    private final int sportId;

    ParticipantPageOnClickListener(Team team) {
        // Only the first of the team's ids is used; the array must hold at least one id or the
        // constructor throws ArrayIndexOutOfBoundsException.
        this.participantId = team.teamIds[0];
        this.sportId = team.sportId;
    }

    @Override
    public void onClick(View v) {
        LsFragmentActivity.ActivityTaskQueue.addTask(activity -> activity.getNavigation().getNavigator().showParticipantPage(participantId, sportId));
    }
}
