/*
 * Narrows another live checker for golf. An event counts as live only when the wrapped checker
 * says so and eventParticipantOnCourse returns exactly 1.
 */
package eu.ralravik.RalraVik_cz.data.event;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventLiveChecker;

public class GolfEventLiveChecker implements EventLiveChecker {

	private final EventLiveChecker eventLiveChecker;

	public GolfEventLiveChecker(EventLiveChecker eventLiveChecker) {
		this.eventLiveChecker = eventLiveChecker;
	}

	@Override
	public boolean isLive(EventEntity entity) {
		if (!eventLiveChecker.isLive(entity))
			return false;

		int participantOnCourse = entity.eventParticipantOnCourse();
		// Any other count, such as 0 or 2, makes the event not live.
		if (participantOnCourse != 1)
			return false;

		return true;
	}
}
