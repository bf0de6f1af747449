/*
 * Adapts one EventModel to a head-to-head table row. Names, start time, sport id, event id and
 * live state pass straight through. Results and winner flags change depending on whether the event
 * was decided after extra time or penalties. mainParticipantType is set after construction and
 * chooses whose side the win/lose icon is judged from; until it is set, winLoseIconType returns
 * null. lastInGroup is also set from outside and only echoed back.
 */
package eu.ralravik.RalraVik_cz.data.event;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.data.event.h2h.DataModel;
import eu.ralravik.RalraVik_cz.view.EventH2HViewFiller;
import eu.ralravik.sharedlib.data.participant.ParticipantType;

public class EventModelH2HDataRow implements EventH2HViewFiller.RowDataModel {

    private final EventModel model;
    private ParticipantType mainParticipantType;
	private boolean lastInGroup;

    public EventModelH2HDataRow(EventModel model) {
        this.model = model;
    }

    public void setMainParticipantType(ParticipantType mainParticipantType) {
        this.mainParticipantType = mainParticipantType;
    }

    @Override
    public long startTime() {
        return model.startTime;
    }

    @Override
    public String homeParticipantName() {
        return model.homeName;
    }

    @Override
    public String awayParticipantName() {
        return model.awayName;
    }

    @Override
    public String currentResult() {
        // This row never shows a current score.
        return "";
    }

    @Override
    public String fullTimeResult() {
        // The bracketed full-time score appears only for events decided after extra time or
        // penalties. Home "1" and away "1" give "(1:1)". If either side is missing, "-" is shown,
        // and other events get null.
        if (!hasExtraStage()) {
            return null;
        }

        String homeResult = model.getHomeResult(EventResultType.FULL_TIME);
        String awayResult = model.getAwayResult(EventResultType.FULL_TIME);

        if (homeResult != null && awayResult != null)
            return "(" + homeResult + ":" + awayResult + ")";

        return "-";
    }

    @Override
    public boolean homeParticipantWinner() {
        return participantWinner(ParticipantType.HOME);
    }

    /**
     * A winner flag is never raised for extra-stage events, so those rows rely on the bracketed
     * full-time score and the overtime icons instead.
     */
    private boolean participantWinner(ParticipantType participantType) {
        return !hasExtraStage() && participantType.equals(model.winner);
    }

    @Override
    public boolean awayParticipantWinner() {
        return participantWinner(ParticipantType.AWAY);
    }

    private boolean hasExtraStage() {
        EventStage eventStage = EventStage.getById(model.stage);
        // Any stage other than after extra time or after penalties counts as having no extra
        // stage.
        return eventStage == EventStage.afterET || eventStage == EventStage.afterPen;
    }

    @Override
    public boolean isLive() {
        return model.isLive();
    }

    @Override
    public String winLoseIconType() {
        if (mainParticipantType == null) {
            return null;
        }

        // An empty string marks unfinished, interrupted or abandoned events, which keeps it apart
        // from the null meaning that no viewpoint is set.
        if (!model.isFinished() || model.isStageInterrupted() || model.isStageAbandoned()) {
            return "";
        }

        boolean hasExtraStage = hasExtraStage();

        // It is a draw only when both winner and oddsWinnerType are null. With a null winner but
        // oddsWinnerType set, the checks fall through to a loss, because winner cannot equal the
        // non-null mainParticipantType.
        if (model.winner == null && model.oddsWinnerType == null) {
            return DataModel.H2HMatchStates.DRAW.getIdent();
        }

        if (model.winner == mainParticipantType) {
            return (hasExtraStage ? DataModel.H2HMatchStates.WIN_OVERTIME : DataModel.H2HMatchStates.WIN).getIdent();
        }

        return (hasExtraStage ? DataModel.H2HMatchStates.LOST_OVERTIME : DataModel.H2HMatchStates.LOST).getIdent();
    }

    @Override
    public int getSportId() {
        return model.sportId;
    }

    @Override
    public String getEventId() {
        return model.id;
    }

	public void setLastInGroup(boolean lastInGroup) {
		this.lastInGroup = lastInGroup;
	}

	@Override
	public boolean isLastInGroup() {
		return lastInGroup;
	}

}
