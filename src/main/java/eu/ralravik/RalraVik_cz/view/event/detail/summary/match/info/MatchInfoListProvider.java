/*
 * Contract for building the list of rows shown in a match-info tab.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary.match.info;

import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

import java.util.List;

public interface MatchInfoListProvider {

    List<TabFragment.TabListableInterface> getRowList();
}
