package eu.ralravik.RalraVik_cz;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import eu.ralravik.RalraVik_cz.view.ViewFiller;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Adapter of the match and league lists. Its rows come from a data provider in which some rows
 * are section headers (a league, a day); the headers stick on top of the list while their rows
 * scroll under them. Every other row is an item of the list, rendered by its own listable.
 */
public class EventListAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {

    public enum ViewType {
        EVENT_ROW_LAYOUT_DEFAULT,
        LEAGUE_HEADER,
        LEAGUE_ROW,
        DELIMITER,
        EMPTY_LIST_MESSAGE,
        ALL_MATCHES_LINK,
        RANKINGS_LINK,
        TOP_LEAGUE_LINK,
        STANDING_LINK;

        public static int getCount() {
            return values().length;
        }
    }

    /**
     * One row of the list: its type, its model and how to show it.
     */
    public interface EventListViewListable {

        ViewType getViewType();

        Object getModel();

        View getView(EventListSettings settings);
    }

    /**
     * The rows of a list in order, headers among them.
     */
    public interface DataProvider {

        int count();

        /**
         * The model of the row (an event, a league, a player ...), null for rows without one.
         */
        Object getItem(int position);

        EventListViewListable getViewListable(int position);

        /**
         * True for a row that heads the rows after it (a league header).
         */
        boolean isHeader(int position);
    }

    /**
     * What a row needs to draw itself. One settings object serves many rows; recycle hands it the
     * views of the row being drawn.
     */
    public static class EventListSettings extends ViewFiller.BaseSettings {

        private final Activity activity;
        private final int day;

        /**
         * @param day the day the list shows (0 today), which rows use to format times
         */
        public EventListSettings(LayoutInflater inflater, Resources resources, Context context, Activity activity, int day) {
            super(inflater, resources, context);
            this.activity = activity;
            this.day = day;
        }

        public Activity activity() {
            return activity;
        }

        public int day() {
            return day;
        }
    }

    private final Context context;
    private final EventListSettings settings;
    private DataProvider dataProvider;
    private final List<Integer> rowPositions = new ArrayList<>();
    private final List<Integer> headerOfRow = new ArrayList<>();
    private final List<Integer> headerPositions = new ArrayList<>();

    public EventListAdapter(Context context, DataProvider dataProvider) {
        this(context, dataProvider, 0);
    }

    public EventListAdapter(Context context, DataProvider dataProvider, int day) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        this.settings = new EventListSettings(inflater, context.getResources(), context,
                context instanceof Activity ? (Activity) context : null, day);
        setDataProvider(dataProvider);
    }

    public DataProvider getDataProvider() {
        return dataProvider;
    }

    /**
     * Takes new rows; call notifyDataSetChanged afterwards when the adapter is shown.
     */
    public void setDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
        rowPositions.clear();
        headerOfRow.clear();
        headerPositions.clear();
        int lastHeader = -1;
        int count = dataProvider == null ? 0 : dataProvider.count();
        for (int i = 0; i < count; i++) {
            if (dataProvider.isHeader(i)) {
                headerPositions.add(i);
                lastHeader = headerPositions.size() - 1;
            } else {
                rowPositions.add(i);
                headerOfRow.add(lastHeader);
            }
        }
    }

    @Override
    public int getCount() {
        return rowPositions.size();
    }

    @Override
    public EventListViewListable getItem(int position) {
        return dataProvider.getViewListable(rowPositions.get(position));
    }

    /**
     * The model of the row, not its listable.
     */
    public Object getModel(int position) {
        return dataProvider.getItem(rowPositions.get(position));
    }

    @Override
    public long getItemId(int position) {
        return rowPositions.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return ViewType.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType().ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        settings.recycle(convertView, parent, LayoutInflater.from(parent.getContext()));
        return getItem(position).getView(settings);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        if (section < 0) {
            // Rows before the first header get an empty header.
            return new View(parent.getContext());
        }
        settings.recycle(convertView, parent, LayoutInflater.from(parent.getContext()));
        return dataProvider.getViewListable(headerPositions.get(section)).getView(settings);
    }

    @Override
    public long getHeaderId(int position) {
        return getSectionForPosition(position);
    }

    /**
     * View type of the header the row belongs to, -1 when it has none.
     */
    public int getHeaderItemViewType(int position) {
        int section = getSectionForPosition(position);
        if (section < 0) {
            return -1;
        }
        return dataProvider.getViewListable(headerPositions.get(section)).getViewType().ordinal();
    }

    /**
     * The header rows; each is the section of the rows under it.
     */
    @Override
    public Object[] getSections() {
        Object[] sections = new Object[headerPositions.size()];
        for (int i = 0; i < sections.length; i++) {
            sections[i] = dataProvider.getViewListable(headerPositions.get(i));
        }
        return sections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < headerOfRow.size(); i++) {
            if (headerOfRow.get(i) >= sectionIndex) {
                return i;
            }
        }
        return Math.max(0, getCount() - 1);
    }

    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= headerOfRow.size()) {
            return -1;
        }
        return headerOfRow.get(position);
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    public Context getContext() {
        return context;
    }
}
