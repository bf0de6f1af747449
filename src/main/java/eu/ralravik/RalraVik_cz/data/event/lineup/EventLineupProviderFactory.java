/*
 * Builds the detail rows for each lineup group type. Each group contributes a LINEUP_HEADER row
 * showing its name, then LINEUP_ROW rows that pair the i-th home player with the i-th away player.
 * Header rows use a text-row view manager created here; player rows use the manager the caller
 * supplies. Groups of the same type are joined in lineup order, and the result is returned through
 * an EventLineupProvider whose map callers cannot modify.
 */
package eu.ralravik.RalraVik_cz.data.event.lineup;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.TextRowConvertViewManager;
import eu.ralravik.RalraVik_cz.view.event.detail.TabFragmentListableWrapper;
import eu.ralravik.RalraVik_cz.view.event.detail.list.PlayersRowModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.javalib.data.event.lineup.Group;
import eu.ralravik.javalib.data.event.lineup.GroupType;
import eu.ralravik.javalib.data.event.lineup.Lineup;
import eu.ralravik.javalib.data.event.lineup.Player;
import eu.ralravik.javalib.data.event.lineup.Team;
import eu.ralravik.javalib.data.event.lineup.list.EventLineupProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Turns a lineup into detail rows: per group a header with the group's name and rows pairing the
 * home and away players in order.
 */
public final class EventLineupProviderFactory {

    private EventLineupProviderFactory() {
    }

    public static EventLineupProvider<TabFragment.TabListableInterface> make(int sportId, Lineup lineup,
                                                                              ConvertViewManager<PlayersRowModel<Player>> playersRowManager) {
        // A new header manager is made on every call; it puts the group's name into the title view
        // of the players header layout.
        ConvertViewManager<Group> headerManager = new TextRowConvertViewManager<>(R.layout.fragment_event_detail_tab_players_header,
                R.id.title, new TextRowConvertViewManager.TextGetter<Group>() {
            @Override
            public String getText(Group model) {
                return model.getName();
            }
        });
        // An EnumMap iterates its keys in GroupType declaration order, whatever order the groups
        // arrive in.
        final Map<GroupType, List<TabFragment.TabListableInterface>> groups = new EnumMap<>(GroupType.class);
        for (Group group : lineup.getGroups()) {
            List<TabFragment.TabListableInterface> rows = new ArrayList<>();
            rows.add(new TabFragmentListableWrapper<>(group, headerManager, TabFragment.TabListableInterface.ViewType.LINEUP_HEADER));
            List<Player> home = group.getPlayers(Team.HOME);
            List<Player> away = group.getPlayers(Team.AWAY);
            // The shorter side is padded with nulls. Example: 11 home and 9 away players give 11
            // rows, and the last two have a null away player. A null list counts as empty, so a
            // group with no players gets only its header.
            int count = Math.max(home == null ? 0 : home.size(), away == null ? 0 : away.size());
            for (int i = 0; i < count; i++) {
                // These are declared final so the anonymous row model can capture them; each
                // iteration captures its own pair.
                final Player homePlayer = home != null && i < home.size() ? home.get(i) : null;
                final Player awayPlayer = away != null && i < away.size() ? away.get(i) : null;
                PlayersRowModel<Player> row = new PlayersRowModel<Player>() {
                    @Override
                    public Player home() {
                        return homePlayer;
                    }

                    @Override
                    public Player away() {
                        return awayPlayer;
                    }
                };
                rows.add(new TabFragmentListableWrapper<>(row, playersRowManager, TabFragment.TabListableInterface.ViewType.LINEUP_ROW));
            }
            // A second group of an already seen type is appended after the first rather than
            // replacing it, so its header row appears partway through that type's list.
            List<TabFragment.TabListableInterface> existing = groups.get(group.getType());
            if (existing != null) {
                existing.addAll(rows);
            } else {
                groups.put(group.getType(), rows);
            }
        }
        return new EventLineupProvider<TabFragment.TabListableInterface>() {
            @Override
            public Map<GroupType, List<TabFragment.TabListableInterface>> getGroups() {
                // The map cannot be changed through this view, but the row lists inside it can
                // still be modified.
                return Collections.unmodifiableMap(groups);
            }
        };
    }
}
