package eu.ralravik.RalraVik_cz.data.standings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Several tables of one feed (the form tables: last 5, last 10 matches...), by their feed id, and
 * a common model for rows before any id.
 */
public class EventStandingExtendedModel {

    private final EventStandingModel.Info commonInfo = new EventStandingModel.Info();
    private final EventStandingModel common = new EventStandingModel(commonInfo);
    private final Map<Integer, EventStandingModel> models = new LinkedHashMap<>();

    public EventStandingModel getStandingModelCommon() {
        return common;
    }

    public EventStandingModel.Info getStandingModelCommonInfo() {
        return commonInfo;
    }

    public boolean hasStandingModel(int id) {
        return models.containsKey(id);
    }

    public EventStandingModel getStandingModel(int id) {
        return models.get(id);
    }

    public void addStandingModel(EventStandingModel model, int id) {
        models.put(id, model);
    }

    public ArrayList<EventStandingModel> getStandingModels() {
        return new ArrayList<>(models.values());
    }
}
