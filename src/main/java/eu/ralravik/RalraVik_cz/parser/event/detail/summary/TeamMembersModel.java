package eu.ralravik.RalraVik_cz.parser.event.detail.summary;

import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.data.event.lineup.Team;

import java.util.List;

/**
 * The team members the summary feed lists (e.g. the players of a doubles pair), shown as lineup
 * rows.
 */
public interface TeamMembersModel {

    void init();

    void addPlayer(Team team, String id, String name, int countryId);

    /**
     * The rows of the members, null when none was added.
     */
    List<TabFragment.TabListableInterface> getDataList(int sportId);
}
