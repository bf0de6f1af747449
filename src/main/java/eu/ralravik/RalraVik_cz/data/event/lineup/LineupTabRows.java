/*
 * Assembles the rows of the lineups tab. When the lineup has at least one formation, the first row
 * is a LINEUP_FIELD row that draws the first formation on a pitch, using the static fieldPlayer
 * manager for each player slot. After it come the grouped player rows from
 * EventLineupProviderFactory, in the fixed ORDER of group types. The view manager for paired
 * player rows is looked up from the sport's dependency configuration, so it can differ by sport.
 * The jersey resolver and the field-player manager are static and shared by every call.
 */
package eu.ralravik.RalraVik_cz.data.event.lineup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.view.event.detail.TabFragmentListableWrapper;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.field.LineupFieldFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.field.LineupFieldHolder;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.field.LineupFieldModel;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.field.LineupFieldModelImpl;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.field.PlayerJerseyResolver;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.field.PlayerJerseyResolverImpl;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.javalib.data.event.lineup.GroupType;
import eu.ralravik.javalib.data.event.lineup.Lineup;
import eu.ralravik.javalib.data.event.lineup.Player;
import eu.ralravik.javalib.view.event.detail.lineup.field.PlayerGridBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The rows of the lineups tab: the formation on the field when the lineup has one, then the
 * groups (starting lineups, substitutes, missing players, coaches) with their home and away
 * players side by side.
 */
public final class LineupTabRows {

    /**
     * Picks one of the red, white or yellow jersey drawables based on the player's team and type.
     */
    private static final PlayerJerseyResolver jerseys = new PlayerJerseyResolverImpl(R.drawable.ic_jersey_red, R.drawable.ic_jersey_white, R.drawable.ic_jersey_yellow);
    /**
     * Fills one slot of the formation grid. It reuses convertView when one is given and inflates
     * the field-player layout otherwise.
     */
    private static final ConvertViewManager<Player> fieldPlayer = new ConvertViewManager<Player>() {
        @Override
        public View getView(Context context, ViewGroup parent, View convertView, Player player) {
            View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.event_detail_lineup_field_player, parent, false);
            // Placeholders keep their place in the grid but are hidden with INVISIBLE rather than
            // GONE, so they still take up space and the formation's spacing stays intact.
            if (player.isPlaceholder()) {
                view.setVisibility(View.INVISIBLE);
                return view;
            }
            // Reset to visible because a recycled view may have been hidden earlier for a
            // placeholder. Below it, a shirt number of 0 or less shows as empty text, and the
            // short name is used when present, with the full name otherwise.
            view.setVisibility(View.VISIBLE);
            ((ImageView) view.findViewById(R.id.lineupPlayerJersey)).setImageResource(jerseys.getJerseyFor(player.getTeam(), player.getType()));
            ((TextView) view.findViewById(R.id.lineupPlayerNumber)).setText(player.getNumber() > 0 ? String.valueOf(player.getNumber()) : "");
            ((TextView) view.findViewById(R.id.lineupPlayerName)).setText(player.getShortName() != null ? player.getShortName() : player.getName());
            return view;
        }
    };
    /**
     * Group types present in the lineup but missing from this array never appear in the tab; types
     * listed here but absent from the lineup are skipped.
     */
    private static final GroupType[] ORDER = {GroupType.STARTING_LINEUPS, GroupType.SUBSTITUTES, GroupType.MISSING_PLAYERS, GroupType.COACHES, GroupType.PLAYERS};

    private LineupTabRows() {
    }

    public static List<TabFragment.TabListableInterface> make(int sportId, Lineup lineup) {
        List<TabFragment.TabListableInterface> rows = new ArrayList<>();
        // Only the first formation is drawn; any further formations produce no row.
        if (!lineup.getFormations().isEmpty()) {
            ConvertViewManager<LineupFieldModel> field = new ConvertViewManagerImpl<>(new LineupFieldFiller(fieldPlayer, new PlayerGridBuilder()),
                    new ClassViewHolderFactory<>(LineupFieldHolder.class), new InflaterViewFactory(R.layout.event_detail_lineup_field));
            // The field row combines the formation with the pitch drawable and a green colour
            // resource, and is drawn by the manager built just above.
            rows.add(new TabFragmentListableWrapper<LineupFieldModel>(new LineupFieldModelImpl(lineup.getFormations().get(0), R.drawable.lineup_field, R.color.green),
                    field, TabFragment.TabListableInterface.ViewType.LINEUP_FIELD));
        }
        // Resolves the sport from its id, then that sport's dependency configuration, to get the
        // manager that draws paired team-member rows.
        Map<GroupType, List<TabFragment.TabListableInterface>> groups = EventLineupProviderFactory.make(sportId, lineup,
                Dependency.getForConfig(DependencyConfig.forSport(Sports.getById(sportId))).convertViewManagerResolver().forTeamMemberPlayersRow()).getGroups();
        // Iterating ORDER rather than the map makes the tab's group order independent of the order
        // of the provider's map.
        for (GroupType type : ORDER) {
            if (groups.containsKey(type)) {
                rows.addAll(groups.get(type));
            }
        }
        return rows;
    }
}
