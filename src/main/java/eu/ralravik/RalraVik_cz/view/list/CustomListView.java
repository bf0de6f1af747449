/*
 * A list view with a sticky item. Every constructor calls init, which creates a
 * ListViewStickyItem, and each draw pass paints that item over the rows after they are drawn. The
 * nested Adapter leaves the row views to the items themselves.
 */
package eu.ralravik.RalraVik_cz.view.list;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * List of adapter items that keeps the sticky item above the first visible row pinned to the top.
 */
public class CustomListView extends AbstractStickyListView {

    private ListViewStickyItem stickyItem;

    public CustomListView(Context context) {
        super(context);
        init();
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Called from every constructor, so stickyItem is set before the first draw.
        stickyItem = new ListViewStickyItem(this, getResources());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // With no child views nothing is drawn over the list.
        if (getChildCount() > 0) {
            // Drawn after super.dispatchDraw, so it lies on top of the rows.
            stickyItem.draw(canvas);
        }
    }

    /**
     * Each item draws its own row.
     */
    public static class Adapter<T extends DataAdapter.AdapterItem> extends DataAdapter<T> {

        public Adapter(Context context, List<T> items, int viewTypeCount) {
            super(context, items, viewTypeCount);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The convert view is handed to the item, which decides whether to reuse it.
            return getItem(position).getView(layoutInflater, convertView, parent);
        }
    }
}
