/*
 * Collects the players of both teams into one PLAYERS group and turns it lazily into a displayable
 * list. init must run first: it creates the model factory and a group builder named with the
 * translated label, and clears the cached provider. addPlayer builds a player, adds it to the home
 * or away side and marks the data dirty. getDataList rebuilds the lineup provider only while
 * dirty, so repeated calls without new players reuse the last result.
 */
package eu.ralravik.RalraVik_cz.parser.event.detail.summary;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.event.lineup.EventLineupProviderFactory;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.ConvertViewManagerResolver;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.data.event.lineup.GroupType;
import eu.ralravik.javalib.data.event.lineup.PlayerType;
import eu.ralravik.javalib.data.event.lineup.Team;
import eu.ralravik.javalib.data.event.lineup.builder.GroupBuilder;
import eu.ralravik.javalib.data.event.lineup.builder.LineupBuilder;
import eu.ralravik.javalib.data.event.lineup.builder.PlayerBuilder;
import eu.ralravik.javalib.data.event.lineup.factory.ModelFactory;
import eu.ralravik.javalib.data.event.lineup.factory.ModelFactoryImpl;
import eu.ralravik.javalib.data.event.lineup.list.EventLineupProvider;

import java.util.List;

public class TeamMembersImpl implements TeamMembersModel {

    /**
     * True from the first addPlayer until getDataList rebuilds the provider.
     */
    private boolean isDirty;
    private GroupBuilder groupBuilder;
    /**
     * Null after init until a rebuild, so a feed with no players makes getDataList return null.
     */
    private EventLineupProvider<TabFragment.TabListableInterface> eventLineupProvider;
    private ModelFactory modelFactory;

    @Override
    public void init() {
        modelFactory = new ModelFactoryImpl();
        groupBuilder = new GroupBuilder(modelFactory.group());
        groupBuilder.setType(GroupType.PLAYERS);
        groupBuilder.setName(Translate.get("TRANS_TEAM_MEMBERS"));

        // Cleared so that a list from an earlier feed is not returned when this feed adds no
        // players.
        eventLineupProvider = null;
        isDirty = false;
    }

    @Override
    public void addPlayer(Team team, String id, String name, int countryId) {
        PlayerBuilder playerBuilder = new PlayerBuilder(modelFactory.player());
        playerBuilder.setTeam(team);
        playerBuilder.setType(PlayerType.PLAYER);
        playerBuilder.setName(name);
        playerBuilder.setCountryId(countryId);
        playerBuilder.setId(id);
        // Any team other than HOME, null included, goes to the away side.
        if (team == Team.HOME) {
            groupBuilder.addHomePlayer(playerBuilder.build());
        } else {
            groupBuilder.addAwayPlayer(playerBuilder.build());
        }

        isDirty = true;
    }

    @Override
    public List<TabFragment.TabListableInterface> getDataList(int sportId) {
        // groupBuilder is recreated only in init, not here, so each rebuild builds from the same
        // builder.
        if (isDirty) {
            isDirty = false;
            LineupBuilder lineupBuilder = new LineupBuilder(modelFactory.lineup());
            lineupBuilder.addGroup(groupBuilder.build());
            // The row view manager comes from the dependency configuration of the sport with this
            // sportId.
            ConvertViewManagerResolver vmResolver = Dependency.getForConfig(DependencyConfig.forSport(Sports.getById(sportId))).convertViewManagerResolver();
            eventLineupProvider = EventLineupProviderFactory.make(sportId, lineupBuilder.build(), vmResolver.forTeamMemberPlayersRow());
        }

        // Only the PLAYERS group's list is returned, or null when no provider was ever built.
        return eventLineupProvider != null ? eventLineupProvider.getGroups().get(GroupType.PLAYERS) : null;
    }

}
