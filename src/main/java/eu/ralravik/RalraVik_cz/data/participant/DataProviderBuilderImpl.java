/*
 * Flattens a squad into an event-list data provider. Each group adds a header row carrying its
 * label, and each player in it adds a default row followed by a delimiter row with null data. Each
 * build call takes a fresh builder from the factory, so calls share no provider state. An empty
 * group list returns whatever that builder produces with nothing added. The row, header and
 * delimiter convert views all come from the injected convert view factory.
 */
package eu.ralravik.RalraVik_cz.data.participant;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderBuilder;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderBuilderFactory;
import eu.ralravik.sharedlib.participant.page.squad.Group;
import eu.ralravik.sharedlib.participant.page.squad.Player;
import eu.ralravik.sharedlib.participant.page.squad.Squad;

public class DataProviderBuilderImpl implements DataProviderBuilder {
    private final ConvertViewFactory convertViewFactory;
    private final EventListDataProviderBuilderFactory eventListDataProviderBuilderFactory;

    public DataProviderBuilderImpl(ConvertViewFactory convertViewFactory, EventListDataProviderBuilderFactory eventListDataProviderBuilderFactory) {
        this.convertViewFactory = convertViewFactory;
        this.eventListDataProviderBuilderFactory = eventListDataProviderBuilderFactory;
    }

    @Override
    public EventListAdapter.DataProvider build(Squad squad) {
        // A new builder is made per call, so rebuilding the same squad never appends to an earlier
        // result.
        EventListDataProviderBuilder dataProviderBuilder = eventListDataProviderBuilderFactory.make();

        if (!squad.getGroups().isEmpty()) {
            buildSquadList(dataProviderBuilder, squad);
        }

        return dataProviderBuilder.build();
    }

    /**
     * The group and player counters run alongside the for-each loops so that isLast can spot the
     * final player of a group and the final group of the squad.
     */
    private void buildSquadList(EventListDataProviderBuilder dataProviderBuilder, Squad squad) {
        int groupsLength = squad.getGroups().size();
        int groupi = 0;
        for (Group group : squad.getGroups()) {
            addHeader(dataProviderBuilder, group.getLabel(),
                    this.isFirstGroup(groupi));
            int playersLength = group.getPlayers().size(), playeri = 0;
            for (Player player : group.getPlayers()) {
                // The flag is true unless the player is last in a group that is not the last
                // group. With two groups of two players each, it is false only for the second
                // player of the first group.
                this.addPlayer(dataProviderBuilder, player,
                        ((!isLast(playersLength, playeri) || isLast(groupsLength, groupi)) ?
                                true : false));
                playeri++;
            }
            groupi++;
        }
    }

    /**
     * Each call adds two entries, so a group of n players adds 2n entries after its header.
     */
    private void addPlayer(EventListDataProviderBuilder dataProviderBuilder, Player player, boolean showDeladir) {
        dataProviderBuilder.add(EventListAdapter.ViewType.EVENT_ROW_LAYOUT_DEFAULT,
                player,
                this.convertViewFactory.getRow());
        dataProviderBuilder.add(EventListAdapter.ViewType.DELIMITER,
                null,
                this.convertViewFactory.getDelimiter());
    }

    private void addHeader(EventListDataProviderBuilder dataProviderBuilder, String groupLabel, boolean first) {
        dataProviderBuilder.add(EventListAdapter.ViewType.LEAGUE_HEADER, groupLabel, this.convertViewFactory.getHeader());
    }

    private void buildEmptyList(EventListDataProviderBuilder dataProviderBuilder) {
        dataProviderBuilder.add(EventListAdapter.ViewType.EMPTY_LIST_MESSAGE,
                Translate.get("TRANS_DETAIL_INFORMATION_AVAILABLE_LATER"), this.convertViewFactory.getEmptyListConvertView());
    }

    private boolean isFirstGroup(int i) {
        if (i == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True when i is the last zero-based index of a collection of size x, for example x = 3 and i
     * = 2. When x = 0, no non-negative i ever matches.
     */
    private boolean isLast(int x, int i) {
        return i + 1 == x ? true : false;
    }


}
