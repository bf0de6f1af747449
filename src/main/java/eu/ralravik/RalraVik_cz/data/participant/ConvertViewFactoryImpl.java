/*
 * Builds the squad list's view managers once per instance and returns the same ones on every call.
 * Header and empty rows use a text-row manager that shows the string model as it is. Player rows
 * and delimiters are inner managers that reuse a convert view only when its tag marks it as their
 * own kind, and otherwise inflate or wrap a new view. The sport id given to the constructor
 * decides, each time a player row is bound, whether that row is clickable.
 */
package eu.ralravik.RalraVik_cz.data.participant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.TextRowConvertViewManager;
import eu.ralravik.RalraVik_cz.utils.sharedResources.CountryFlagResolverImpl;
import eu.ralravik.RalraVik_cz.view.delimiter.DelimiterFactoryImpl;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.sharedlib.participant.page.squad.Player;

/**
 * Squad rows: a header per position group, a row per player (jersey number, flag, name, age)
 * opening the player's page where the sport has player pages, delimiters between players.
 */
public class ConvertViewFactoryImpl implements ConvertViewFactory {

    /**
     * Identity getter: the string model of a header or empty row is the text shown.
     */
    private static final TextRowConvertViewManager.TextGetter<String> TEXT = model -> model;

    /**
     * Looked up in Sports each time a player row is bound; an id that Sports does not know leaves
     * every row unclickable.
     */
    private final int sportId;
    private final ConvertViewManager<Player> row = new PlayerRow();
    private final ConvertViewManager<String> header = new TextRowConvertViewManager<>(R.layout.standing_list_header_row, R.id.title, TEXT);
    private final ConvertViewManager<Void> delimiter = new DelimiterRow();
    private final ConvertViewManager<String> empty = new TextRowConvertViewManager<>(R.layout.fragment_event_detail_tab_no_data_row, R.id.title, TEXT);

    public ConvertViewFactoryImpl(int sportId) {
        this.sportId = sportId;
    }

    @Override
    public ConvertViewManager<Player> getRow() {
        return row;
    }

    @Override
    public ConvertViewManager<String> getHeader() {
        return header;
    }

    @Override
    public ConvertViewManager<Void> getDelimiter() {
        return delimiter;
    }

    @Override
    public ConvertViewManager<String> getEmptyListConvertView() {
        return empty;
    }

    /**
     * Binds a player into the top-scorers row layout and reuses its columns: the rank column shows
     * the jersey number, the goals column shows the age (empty when the age is zero or less), and
     * the assists and points columns are blanked.
     */
    private final class PlayerRow implements ConvertViewManager<Player> {
        @Override
        public View getView(Context context, ViewGroup parent, View convertView, final Player player) {
            View view = convertView;
            // The tag is the class object, compared by identity, so a recycled view inflated by
            // another manager is never rebound as a player row.
            if (view == null || view.getTag() != PlayerRow.class) {
                view = LayoutInflater.from(context).inflate(R.layout.topscorers_player_row_layout, parent, false);
                view.setTag(PlayerRow.class);
            }
            ((TextView) view.findViewById(R.id.player_rank)).setText(player.getNumber());
            ((ImageView) view.findViewById(R.id.country_flag)).setImageResource(CountryFlagResolverImpl.INSTANCE.resolve(player.getCountryId()));
            ((TextView) view.findViewById(R.id.player_name)).setText(player.getName());
            ((TextView) view.findViewById(R.id.player_goals)).setText(player.getAge() > 0 ? String.valueOf(player.getAge()) : "");
            ((TextView) view.findViewById(R.id.player_asisst)).setText("");
            ((TextView) view.findViewById(R.id.player_points)).setText("");

            Sport sport = Sports.getById(sportId);
            // The row opens the player page only when the sport exists, allows player pages and
            // the player has an id. Otherwise the listener is cleared and clickable is reset,
            // because a recycled view may still carry the previous player's listener.
            if (sport != null && sport.isPlayerPageEnabled() && player.getId() != null) {
                // The navigation is handed to LsFragmentActivity.ActivityTaskQueue as a task that
                // receives the activity, and it captures the player and sport id from this bind.
                view.setOnClickListener(v -> LsFragmentActivity.ActivityTaskQueue.addTask(
                        activity -> activity.getNavigation().getNavigator().showPlayerPage(player.getId(), sportId)));
            } else {
                view.setOnClickListener(null);
                view.setClickable(false);
            }
            return view;
        }
    }

    /**
     * The shared delimiter inside a frame of its own, so a recycled row of another kind is never
     * handed to the delimiter's manager.
     */
    private static final class DelimiterRow implements ConvertViewManager<Void> {
        @Override
        public View getView(Context context, ViewGroup parent, View convertView, Void model) {
            FrameLayout frame;
            View old = null;
            // A recycled frame gives back its child, the old delimiter view, so the delimiter
            // manager can reuse it; the frame is emptied before the new child is added, so it
            // always holds exactly one child.
            if (convertView instanceof FrameLayout && convertView.getTag() == DelimiterRow.class) {
                frame = (FrameLayout) convertView;
                old = frame.getChildAt(0);
                frame.removeAllViews();
            } else {
                frame = new FrameLayout(context);
                frame.setTag(DelimiterRow.class);
            }
            // makeCvm is called on every bind; the old child is passed as its convert view, and
            // this is null for a new frame.
            frame.addView(DelimiterFactoryImpl.INSTANCE.makeCvm().getView(context, frame, old, null));
            return frame;
        }
    }
}
