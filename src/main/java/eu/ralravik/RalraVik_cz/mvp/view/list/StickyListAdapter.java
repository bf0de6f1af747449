/*
 * Adapts a DataProvider, whose flat item list mixes header items and row items, to the
 * sticky-headers list. Only rows count as list positions, and each row is linked to the nearest
 * header before it. setDataProvider precomputes three arrays indexed by row position, and the
 * adapter methods map a row position through them back to the provider's index. The mapping
 * reflects the provider as it was when setDataProvider last ran.
 */
package eu.ralravik.RalraVik_cz.mvp.view.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

// Wrapper adapter for StickyList: splits the provider's items into headers and rows
public final class StickyListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private DataProvider dataProvider;
    private int headersCount;
    private int [] rowPositions;
    private int [] headerPositions;
    private int [] headerIds;

    /**
     * Marks rows that appear before any header item.
     */
    private static final int EMPTY_HEADER_POSITION = -1;

    public StickyListAdapter(DataProvider dataProvider) {
        setDataProvider(dataProvider);
    }

    public void setDataProvider(DataProvider dataProvider)
    {
        this.dataProvider = dataProvider;

        // The arrays are sized to the full item count, but only the first count minus headersCount
        // entries are filled.
        int count = dataProvider.count();
        rowPositions = new int[count];
        headerPositions = new int[count];
        headerIds = new int[count];

        headersCount = 0;
        int lastHeader = EMPTY_HEADER_POSITION;
        int lastId = 0;
        // i walks the provider's items and y counts rows. Items H0, r1, r2, H3, r4 give
        // rowPositions [1,2,4], headerPositions [0,0,3], headerIds [0,0,3] and headersCount 2.
        // Each header id is the header's own index, so rows under the same header share an id.
        for(int i = 0, y = 0; i < count; ++i) {
            if(dataProvider.isHeader(i)) {
                ++headersCount;
                lastHeader = i;
                lastId = i;
            } else {
                headerPositions[y] = lastHeader;
                headerIds[y] = lastId;
                rowPositions[y++] = i;
            }
        }
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Rows with no preceding header get a blank View, and their header id stays 0.
        if(headerPositions[position]==EMPTY_HEADER_POSITION)
            return new View(parent.getContext());
        return dataProvider.getView(headerPositions[position], convertView, parent);
    }

    @Override
    public long getHeaderId(int position) {
        return headerIds[position];
    }

    @Override
    public int getCount() {
        return dataProvider.count()-headersCount;
    }

    @Override
    public Object getItem(int position) {
        return dataProvider.getItem(rowPositions[position]);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position itself, so it changes whenever rows are inserted or removed
        // above it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return dataProvider.getView(rowPositions[position],convertView,parent);
    }

    @Override
    public int getViewTypeCount() {
        return dataProvider.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return dataProvider.getItemViewType(rowPositions[position]);
    }
}
