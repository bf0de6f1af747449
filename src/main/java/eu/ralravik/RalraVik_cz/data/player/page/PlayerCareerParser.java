/*
 * Turns a career feed into the rows of a player's career tab. Each "PCL" key adds a header row at
 * once. Season keys are collected per row and become a row model at the row's end, and sub rows
 * are attached to the last main row instead of being listed. Rows are drawn by the static view
 * managers below. Those managers reuse a convert view only when it was inflated by the same
 * manager.
 */
package eu.ralravik.RalraVik_cz.data.player.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.event.detail.TabFragmentListableWrapper;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.javalib.net.parser.SimpleParsable;
import eu.ralravik.javalib.parser.SimpleParser;
import eu.ralravik.sharedlib.data.player.page.career.PlayerCareerRowModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A player's career: a row "PCL÷label|label|label" names the value columns (e.g. matches, goals,
 * assists); each season row is "PCS÷season¬PCT÷team¬PCI÷team image¬PCC÷competition¬PCV÷v|v|v",
 * and "PCB÷1" in a row makes it a sub row (one competition) of the season row before it.
 */
final class PlayerCareerParser implements SimpleParsable {

    /**
     * ROW and SUB_ROW are two distinct instances, and inflate compares tags by identity. A
     * main-row view is therefore never reused for a sub row, and a sub-row view never for a main
     * row.
     */
    static final ConvertViewManager<PlayerCareerRowModel> ROW = new CareerRow(false);
    static final ConvertViewManager<PlayerCareerRowModel> SUB_ROW = new CareerRow(true);
    private static final ConvertViewManager<List<String>> HEADER = new CareerHeader();
    /**
     * There are exactly three value columns. Further values in a PCV list are not shown, and
     * missing ones are shown empty.
     */
    private static final int[] VALUE_VIEWS = {R.id.player_goals, R.id.player_asisst, R.id.player_points};

    /**
     * Holds header rows and main season rows only; sub rows live inside their main row's model.
     */
    private final List<TabFragment.TabListableInterface> rows = new ArrayList<>();
    /**
     * Kept across rows, unlike the fields below, so that a later sub row can find its season.
     */
    private PlayerCareerRowModel lastMainRow;
    private String season;
    private String team;
    private String teamImage;
    private String competition;
    private List<String> values;
    private boolean subRow;

    static List<TabFragment.TabListableInterface> parse(String feed) {
        PlayerCareerParser parser = new PlayerCareerParser();
        SimpleParser.parse(parser, feed, null);
        return parser.rows;
    }

    @Override
    public void startRow(Object context) {
        season = null;
        team = null;
        teamImage = null;
        competition = null;
        values = null;
        subRow = false;
    }

    @Override
    public void endRow(Object context) {
        // Rows without a season are skipped. This includes a header-only row, whose header was
        // already added in simpleParse.
        if (season == null) {
            return;
        }
        PlayerCareerRowModel row = new PlayerCareerRowModel(season, team, teamImage, competition, values);
        // A sub row with no earlier main row is listed as a main row itself and becomes the parent
        // for the sub rows after it.
        if (subRow && lastMainRow != null) {
            lastMainRow.addSubRow(row);
        } else {
            lastMainRow = row;
            rows.add(new TabFragmentListableWrapper<>(row, ROW, TabFragment.TabListableInterface.ViewType.PLAYER_ROW_CAREER));
        }
    }

    @Override
    public void simpleParse(String ident, String value, Object context) {
        switch (ident) {
            case "PCL":
                // Split without a limit, so trailing empty labels are dropped; a missing label is
                // later shown empty anyway.
                rows.add(new TabFragmentListableWrapper<>(Arrays.asList(value.split("\\|")), HEADER,
                        TabFragment.TabListableInterface.ViewType.PLAYER_HEADER_CAREER));
                break;
            case "PCS":
                season = value;
                break;
            case "PCT":
                team = value;
                break;
            case "PCI":
                teamImage = value;
                break;
            case "PCC":
                competition = value;
                break;
            case "PCV":
                // The limit -1 keeps trailing empty fields, so columns stay in place. For example
                // "12|3|" gives ["12", "3", ""] rather than ["12", "3"].
                values = Arrays.asList(value.split("\\|", -1));
                break;
            case "PCB":
                // Only the exact value "1" marks a sub row; any other value leaves the row a main
                // row.
                subRow = "1".equals(value);
                break;
            default:
                break;
        }
    }

    @Override
    public void startFeed(Object context) {
    }

    @Override
    public void endFeed(Object context) {
    }

    @Override
    public Object switchContext(String ident, String value, Object context) {
        return null;
    }

    private static View inflate(Context context, ViewGroup parent, View convertView, int layoutId, Object tag) {
        // Reuse needs the very same manager object as the tag. A view from another layout or
        // manager is inflated anew and tagged.
        if (convertView != null && convertView.getTag() == tag) {
            return convertView;
        }
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        view.setTag(tag);
        return view;
    }

    /**
     * Season rows show season, team and values; a sub row shows its competition instead of the
     * season and team, indented under them.
     */
    private static final class CareerRow implements ConvertViewManager<PlayerCareerRowModel> {
        private final boolean sub;

        CareerRow(boolean sub) {
            this.sub = sub;
        }

        @Override
        public View getView(Context context, ViewGroup parent, View convertView, PlayerCareerRowModel model) {
            View view = inflate(context, parent, convertView, R.layout.topscorers_player_row_layout, this);
            view.findViewById(R.id.country_flag).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.player_rank)).setText(sub ? "" : model.getSeason());
            String name = sub ? model.getCompetitionName() : model.getTeamName();
            // Only main rows that have sub rows get one of two marker characters, chosen by
            // whether the sub rows are opened; a null team name becomes "" first.
            if (!sub && model.hasSubRows()) {
                name = (name == null ? "" : name) + (model.isSubRowsOpened() ? " \u25B4" : " \u25BE");
            }
            ((TextView) view.findViewById(R.id.player_name)).setText(name == null ? "" : name);
            List<String> values = model.getValues();
            for (int i = 0; i < VALUE_VIEWS.length; i++) {
                ((TextView) view.findViewById(VALUE_VIEWS[i])).setText(i < values.size() ? values.get(i) : "");
            }
            return view;
        }
    }

    private static final class CareerHeader implements ConvertViewManager<List<String>> {
        private static final int[] LABELS = {R.id.columnLabel_3, R.id.columnLabel_4, R.id.columnLabel_5};

        @Override
        public View getView(Context context, ViewGroup parent, View convertView, List<String> labels) {
            View view = inflate(context, parent, convertView, R.layout.topscorers_header_row_layout, this);
            for (int i = 0; i < LABELS.length; i++) {
                TextView label = view.findViewById(LABELS[i]);
                // The header layout may lack a label view, and such a column is skipped.
                if (label != null) {
                    label.setText(i < labels.size() ? labels.get(i) : "");
                }
            }
            return view;
        }
    }
}
