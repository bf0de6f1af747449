package eu.ralravik.RalraVik_cz.view.event.detail.summary.horizontal;

/**
 * One team row of the horizontal summary.
 */
public interface TeamModel {
    String getName();

    ResultsModel getResults();
}
