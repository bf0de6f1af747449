/*
 * Copies an event's odds fields into one reused OddsModelImpl and returns that same instance on
 * every call. Each result therefore holds only until the next transform or recycle.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.javalib.data.ModelTransformer;
import eu.ralravik.javalib.data.event.Odds.OddsModel;
import eu.ralravik.javalib.data.event.Odds.OddsModelImpl;
import eu.ralravik.javalib.data.event.Odds.Outcome;
import eu.ralravik.javalib.data.event.Odds.Type;

public class OddsModelTransformer implements ModelTransformer<EventModel, OddsModel> {

    OddsModelImpl oddsModel = new OddsModelImpl();

    @Override
    public OddsModel transform(EventModel data) {
        oddsModel.setType(data.oddsBettingType);
        oddsModel.setAvailables(data.oddsOutcomeAvailable);
        oddsModel.setValues(data.oddsOutcomeValue);
        oddsModel.setChanges(data.oddsOutcomeChange);
        oddsModel.setWinner(getOutcomeWinner(data.oddsBettingType, data));
        // The winner odd is hidden for retired and walkover stages.
        oddsModel.setShowWinnerOdd(data.stage != EventStage.retired.getId() && data.stage != EventStage.walkover.getId());
        return oddsModel;
    }

    private Outcome getOutcomeWinner(Type type, EventModel data) {
        // oddsWinner 1 maps to O_1, 2 to O_2 and 3 to O_X. Any other value, an unfilled winner or
        // a null betting type gives no winner.
        if (data.oddsWinnerFilled && type != null) {
            switch (data.oddsWinner) {
                case 1:
                    return Outcome.O_1;
                case 2:
                    return Outcome.O_2;
                case 3:
                    return Outcome.O_X;
                default:
                    return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public void recycle() {
        oddsModel.recycle();
    }
}
