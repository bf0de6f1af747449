/*
 * Turns one RankingList into an EventListAdapter.DataProvider. Each ranking contributes a header
 * item followed by one item per row, and each item is paired with a view manager that fills an
 * inflated or recycled view from the model. The header manager builds a title from the ranking
 * name and date and puts the result label in the last column. The row manager joins the
 * participants' names and shows a single flag. Neither manager keeps any state, so the two static
 * instances serve every entity and every row.
 */
package eu.ralravik.RalraVik_cz.data.ranking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderBuilder;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderBuilderFactory;
import eu.ralravik.RalraVik_cz.utils.sharedResources.CountryFlagResolverImpl;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.javalib.data.ranking.Participant;
import eu.ralravik.javalib.data.ranking.Ranking;
import eu.ralravik.javalib.data.ranking.RankingList;
import eu.ralravik.javalib.data.ranking.RankingRow;

import java.text.DateFormat;
import java.util.Date;

/**
 * A ranking list (e.g. world ranking) shown as list rows: a header per ranking with its name, date
 * and result label, then a row per place with rank, flag, names (both players of a doubles pair)
 * and result.
 */
public class RankingListEntity {

    private static final ConvertViewManager<Ranking> HEADER = new HeaderConvertViewManager();
    private static final ConvertViewManager<RankingRow> ROW = new RowConvertViewManager();

    private final RankingList rankingList;
    /**
     * Only stored and returned by getSportId; building the provider does not read it.
     */
    private final int sportId;

    public RankingListEntity(RankingList rankingList, int sportId) {
        this.rankingList = rankingList;
        this.sportId = sportId;
    }

    public String getName() {
        return rankingList.getName();
    }

    public int getSportId() {
        return sportId;
    }

    /**
     * Builds a fresh provider on every call, in feed order: a LEAGUE_HEADER item for each ranking,
     * then an EVENT_ROW_LAYOUT_DEFAULT item per row. A ranking without rows still yields its
     * header, and a list without rankings yields an empty provider.
     */
    public EventListAdapter.DataProvider getDataProvider() {
        EventListDataProviderBuilder builder = EventListDataProviderBuilderFactory.DEFAULT.make();
        for (Ranking ranking : rankingList.getRankings()) {
            builder.add(EventListAdapter.ViewType.LEAGUE_HEADER, ranking, HEADER);
            for (RankingRow row : ranking.getRows()) {
                builder.add(EventListAdapter.ViewType.EVENT_ROW_LAYOUT_DEFAULT, row, ROW);
            }
        }
        return builder.build();
    }

    private static final class HeaderConvertViewManager implements ConvertViewManager<Ranking> {
        @Override
        public View getView(Context context, ViewGroup parent, View convertView, Ranking model) {
            // A non-null convertView is bound without checking its layout, so this relies on the
            // adapter handing back only views made for the header view type.
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.topscorers_header_row_layout, parent, false);
            }
            String title = model.getName() == null ? "" : model.getName();
            // The date is in seconds, and zero or less means there is none. The 1000L makes the
            // product a long, so 1,700,000,000 s becomes 1,700,000,000,000 ms without int
            // overflow. It is then formatted in the default locale's medium style.
            if (model.getDate() > 0) {
                title += " (" + DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(model.getDate() * 1000L)) + ")";
            }
            // Of the six columns, the first gets the title and the last gets the result label. The
            // four in between are cleared so a recycled view shows no stale text.
            int[] labels = {R.id.columnLabel_0, R.id.columnLabel_1, R.id.columnLabel_2, R.id.columnLabel_3, R.id.columnLabel_4,
                    R.id.columnLabel_5};
            for (int i = 0; i < labels.length; i++) {
                TextView label = view.findViewById(labels[i]);
                // An id that is missing from the inflated layout is skipped instead of failing.
                if (label == null) {
                    continue;
                }
                if (i == 0) {
                    label.setText(title);
                } else if (i == labels.length - 1) {
                    label.setText(model.getResultLabel() == null ? "" : model.getResultLabel());
                } else {
                    label.setText("");
                }
            }
            return view;
        }
    }

    private static final class RowConvertViewManager implements ConvertViewManager<RankingRow> {
        @Override
        public View getView(Context context, ViewGroup parent, View convertView, RankingRow model) {
            // Reused the same way as the header. The rank gets a trailing dot (3 becomes "3."),
            // the goals and assist columns of the reused scorer layout are emptied, and the result
            // goes into the points column. A null rank or result shows as empty.
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.topscorers_player_row_layout, parent, false);
            }
            // Names are joined with " / ", so participants A and B give "A / B" together with A's
            // flag. With no participants the name is empty and flag id 0 goes to the resolver.
            StringBuilder names = new StringBuilder();
            int flagId = 0;
            for (Participant participant : model.getParticipants()) {
                if (names.length() > 0) {
                    names.append(" / ");
                } else {
                    // The flag is taken while names is still empty, before any name has been
                    // appended, so a pair shows one flag.
                    flagId = participant.getFlagId();
                }
                names.append(participant.getName());
            }
            ((TextView) view.findViewById(R.id.player_rank)).setText(model.getRank() == null ? "" : model.getRank() + ".");
            ((ImageView) view.findViewById(R.id.country_flag)).setImageResource(CountryFlagResolverImpl.INSTANCE.resolve(flagId));
            ((TextView) view.findViewById(R.id.player_name)).setText(names.toString());
            ((TextView) view.findViewById(R.id.player_goals)).setText("");
            ((TextView) view.findViewById(R.id.player_asisst)).setText("");
            ((TextView) view.findViewById(R.id.player_points)).setText(model.getResult() == null ? "" : model.getResult());
            return view;
        }
    }
}
