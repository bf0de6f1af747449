package eu.ralravik.RalraVik_cz;

import android.widget.Adapter;

/**
 * Maps positions of a list whose first rows are placeholders (the space under a detail header and
 * the menu rows) to positions within the real content, which starts after them.
 */
public class FakeAdapter {

    private Adapter realAdapter;
    private int fakeItemsCount;

    public FakeAdapter(Adapter realAdapter) {
        this.realAdapter = realAdapter;
    }

    public void setRealAdapter(Adapter realAdapter) {
        this.realAdapter = realAdapter;
    }

    public void setFakeItemsCount(int fakeItemsCount) {
        this.fakeItemsCount = fakeItemsCount;
    }

    public int getFakeItemsCount() {
        return fakeItemsCount;
    }

    /**
     * The position within the real content, negative for a placeholder row.
     */
    public int getFakePosition(int position) {
        return position - fakeItemsCount;
    }

    public int getRealPosition(int fakePosition) {
        return fakePosition + fakeItemsCount;
    }

    /**
     * Number of real content rows.
     */
    public int getCount() {
        if (realAdapter == null) {
            return 0;
        }
        return Math.max(0, realAdapter.getCount() - fakeItemsCount);
    }

    public Object getItem(int fakePosition) {
        return realAdapter.getItem(getRealPosition(fakePosition));
    }

    public boolean isLast(int fakePosition) {
        return fakePosition == getCount() - 1;
    }
}
