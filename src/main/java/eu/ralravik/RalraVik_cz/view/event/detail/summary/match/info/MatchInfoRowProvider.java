/*
 * Contract that wraps a match-info view model into a tab list item of a given view type.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary.match.info;

import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

public interface MatchInfoRowProvider {

    TabFragment.TabListableInterface getRow(MatchInfoViewModel model, TabFragment.TabListableInterface.ViewType viewType);
}
