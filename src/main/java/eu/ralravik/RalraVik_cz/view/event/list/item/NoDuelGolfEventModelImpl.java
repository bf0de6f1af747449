/*
 * Adapts one EventModel to all four row interfaces at once: every sub-model getter returns this
 * object, and every value is read from the current event at call time. setEventModel must come
 * before any getter, since the getters dereference the held event; the row fillers reset it to
 * null after each row.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.Highlighter;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.data.EventStageType;
import eu.ralravik.javalib.data.event.sort.MyGamesEventEntity;

/**
 * A golf player's event model seen as a no-duel golf row. One instance is pointed at each event
 * before its row is filled.
 */
public class NoDuelGolfEventModelImpl implements NoDuelGolfEventModel, NoDuelEventModel, GolfResultsModel, ParticipantRankModel {

    private EventModel model;

    public void setEventModel(EventModel model) {
        this.model = model;
    }

    @Override
    public NoDuelEventModel getNoDuelEventModel() {
        return this;
    }

    @Override
    public GolfResultsModel getGolfResultsModel() {
        return this;
    }

    @Override
    public String getPlayerName() {
        // A golf row treats the home side as the player.
        return model.homeName;
    }

    @Override
    public boolean isHighlighted(Highlighter.Type type) {
        return model.highlighter.isHighlighted(type);
    }

    /**
     * Non-zero once the player has retired from the event (or it was called off for him).
     */
    @Override
    public int getEventParticipantStatus() {
        // Example: a retired or cancelled stage gives 1, any other stage 0; canShowHolesPlayed and
        // eventParticipantStatus build on this value.
        return model.stage == EventStage.retired.getId() || model.stage == EventStage.cancelled.getId() ? 1 : 0;
    }

    @Override
    public String getParDiff() {
        return model.golfParDiff;
    }

    @Override
    public ParticipantRankModel getParticipantRankModel() {
        return this;
    }

    @Override
    public int[] getEventParticipantCountryId() {
        // Country id 0 means none, so no flag array is returned.
        return model.homeCountryId == 0 ? null : new int[]{model.homeCountryId};
    }

    @Override
    public EventModel getEventModel() {
        return model;
    }

    @Override
    public MyGamesEventEntity getMyGamesEventEntity() {
        return model.entity;
    }

    @Override
    public String rank() {
        return model.rank;
    }

    @Override
    public EventStageType eventStageType() {
        return EventStageType.getById(model.stageType);
    }

    @Override
    public int eventParticipantStatus() {
        return getEventParticipantStatus();
    }

    @Override
    public String getCurrentResult() {
        return model.getHomeResult(EventResultType.CURRENT);
    }

    @Override
    public boolean isLive() {
        return model.isLive();
    }

    /**
     * The tee time before the round, the finished mark after it, else the hole being played.
     */
    @Override
    public String getEventParticipantHoleInfo() {
        if (model.isScheduled()) {
            // The start time in seconds as text, matching info type 1.
            return String.valueOf(model.startTime);
        }
        return model.golfHole;
    }

    @Override
    public int getEventParticipantHoleInfoType() {
        // The checks run in order: scheduled gives 1, finished 2, on course 3 when
        // eventParticipantOnCourse is 1, else 0 for plain text. For example, a live player not
        // flagged on course gives 0, and the hole text is shown as it is.
        if (model.isScheduled()) {
            return 1;
        }
        if (model.isFinished()) {
            return 2;
        }
        return model.eventParticipantOnCourse == 1 ? 3 : 0;
    }

    @Override
    public boolean canShowHolesPlayed() {
        return getEventParticipantStatus() == 0;
    }
}
