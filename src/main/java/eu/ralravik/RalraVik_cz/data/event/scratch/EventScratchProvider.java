/*
 * Collects missing players by group and side through addPlayer, then makeGroupedList turns them
 * into summary tab rows. For each requested group that has anyone, it adds a header row, then rows
 * that pair the i-th home player with the i-th away player. The two EnumMaps are the only state,
 * and isEmpty reports whether addPlayer was ever called. Rows are built on each call, so players
 * added later appear only in lists made afterwards.
 */
package eu.ralravik.RalraVik_cz.data.event.scratch;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.TextRowConvertViewManager;
import eu.ralravik.RalraVik_cz.view.event.detail.TabFragmentListableWrapper;
import eu.ralravik.RalraVik_cz.view.event.detail.list.PlayersRowModel;
import eu.ralravik.RalraVik_cz.view.event.detail.scratch.list.PlayersRowHolderFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.scratch.list.PlayersRowViewHolder;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.playerpage.click.PlayerPageNavigatorImpl;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.javalib.data.event.lineup.scratch.Player;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The players who miss a match, by group and side; the summary lists them as a header per group
 * and rows pairing a home and an away player.
 */
public class EventScratchProvider {

    /**
     * Used to look up the sport for the player page navigator that handles row clicks.
     */
    private final int sportId;
    /**
     * Lists are created lazily per group, so a group missing from a map means no player of that
     * side was added for it.
     */
    private final Map<PlayersGroupImpl, List<Player>> home = new EnumMap<>(PlayersGroupImpl.class);
    private final Map<PlayersGroupImpl, List<Player>> away = new EnumMap<>(PlayersGroupImpl.class);

    public EventScratchProvider(int sportId) {
        this.sportId = sportId;
    }

    public void addPlayer(PlayersGroupImpl group, boolean isHome, Player player) {
        Map<PlayersGroupImpl, List<Player>> side = isHome ? home : away;
        List<Player> players = side.get(group);
        if (players == null) {
            players = new ArrayList<>();
            side.put(group, players);
        }
        players.add(player);
    }

    public boolean isEmpty() {
        return home.isEmpty() && away.isEmpty();
    }

    /**
     * Groups come out in the order given, not enum order; a group passed twice is listed twice,
     * and a call with no groups returns an empty list.
     */
    public List<TabFragment.TabListableInterface> makeGroupedList(PlayersGroupImpl... groups) {
        // Both managers are created on each call and shared by all rows of the returned list.
        ConvertViewManager<PlayersRowModel<Player>> rowManager = new ConvertViewManagerImpl<>(
                new PlayersRowHolderFiller(new PlayerPageNavigatorImpl(Sports.getById(sportId))),
                new ClassViewHolderFactory<PlayersRowViewHolder>(PlayersRowViewHolder.class),
                new InflaterViewFactory(R.layout.fragment_event_detail_tab_players_row));
        ConvertViewManager<PlayersGroupImpl> headerManager = new TextRowConvertViewManager<>(
                R.layout.fragment_event_detail_tab_players_header, R.id.title,
                new TextRowConvertViewManager.TextGetter<PlayersGroupImpl>() {
                    @Override
                    public String getText(PlayersGroupImpl model) {
                        return model.getTitle();
                    }
                });
        List<TabFragment.TabListableInterface> rows = new ArrayList<>();
        for (PlayersGroupImpl group : groups) {
            List<Player> homePlayers = home.get(group);
            List<Player> awayPlayers = away.get(group);
            // The row count is the longer side: e.g. 3 home and 1 away player give 3 rows, and the
            // last two have a null away player.
            int count = Math.max(homePlayers == null ? 0 : homePlayers.size(), awayPlayers == null ? 0 : awayPlayers.size());
            // A group with no player on either side gets no header either.
            if (count == 0) {
                continue;
            }
            rows.add(new TabFragmentListableWrapper<>(group, headerManager, TabFragment.TabListableInterface.ViewType.SCRATCH_HEADER));
            for (int i = 0; i < count; i++) {
                // Held in final locals so the anonymous row model captures this iteration's
                // players.
                final Player homePlayer = homePlayers != null && i < homePlayers.size() ? homePlayers.get(i) : null;
                final Player awayPlayer = awayPlayers != null && i < awayPlayers.size() ? awayPlayers.get(i) : null;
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
                rows.add(new TabFragmentListableWrapper<>(row, rowManager, TabFragment.TabListableInterface.ViewType.SCRATCH_ROW));
            }
        }
        return rows;
    }
}
