package eu.ralravik.RalraVik_cz.data.event.summary;

import eu.ralravik.RalraVik_cz.view.event.icon.Jersey;

/**
 * A jersey of a stage race (leader, points, mountains...) and who wears it.
 */
public interface JerseyModel {

    Jersey getJersey();

    String getName();
}
