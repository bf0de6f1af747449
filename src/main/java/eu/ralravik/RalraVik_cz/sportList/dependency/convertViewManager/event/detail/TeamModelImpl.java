/*
 * Immutable pair of a team's name and its results. Both are set once in the constructor and
 * returned as given by the TeamModel getters.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail;

import eu.ralravik.RalraVik_cz.view.event.detail.summary.horizontal.ResultsModel;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.horizontal.TeamModel;

public class TeamModelImpl implements TeamModel {

    private final String name;
    private final ResultsModel results;

    public TeamModelImpl(String name, ResultsModel results) {
        this.name = name;
        this.results = results;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ResultsModel getResults() {
        return results;
    }
}
