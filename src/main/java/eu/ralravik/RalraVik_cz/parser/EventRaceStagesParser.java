package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.event.summary.RaceModel;
import eu.ralravik.RalraVik_cz.data.event.summary.RaceStageModelImpl;
import eu.ralravik.RalraVik_cz.view.event.summary.RaceStageClickListenerModel;

/**
 * Parses the stage rows of a no-duel summary feed (a racer's results in a stage race) into the
 * summary's race model: RSN the stage's name (starts a stage), RSI its tournament stage id (a tap
 * opens that stage), RSR the rank, RST the time, RSG the gap, RSL 1 while the stage is live, RSM 1
 * for the overall standings of the race, RSS a short status (e.g. DNF), RSC 1 when cancelled.
 */
public final class EventRaceStagesParser {

    private final EventModel model;
    private final RaceModel race;

    public EventRaceStagesParser(EventModel model) {
        this.model = model;
        this.race = model.getSummaryModel().cyclingModel;
        race.clear();
    }

    public void parse(String key, String value) {
        if ("RSN".equals(key)) {
            race.parsedStage = new RaceStageModelImpl(model);
            race.parsedStage.setStageName(value);
            race.stages.add(race.parsedStage);
            return;
        }
        RaceStageModelImpl stage = race.parsedStage;
        if (stage == null) {
            return;
        }
        switch (key) {
            case "RSI":
                stage.setRaceStageClickListenerModel(new RaceStageClickListenerModel(model.sportId, value));
                break;
            case "RSR":
                stage.setRank(value);
                break;
            case "RST":
                stage.setTimeOverall(value);
                break;
            case "RSG":
                stage.setTimeGap(value);
                break;
            case "RSL":
                stage.setIsLive("1".equals(value));
                break;
            case "RSM":
                stage.setIsMain("1".equals(value));
                break;
            case "RSS":
                stage.setStatusShortName(value);
                break;
            case "RSC":
                stage.setCanceled("1".equals(value));
                break;
            default:
                break;
        }
    }

    public void endRow() {
        race.parsedStage = null;
    }
}
