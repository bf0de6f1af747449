/*
 * ListView base class that supplies the view lookups ListViewStickyItem needs and renders an item
 * into a bitmap framed by the list divider. getViewForID scans only the attached children, so
 * getPositionForID and the top-border decision depend on the item being on screen. The list itself
 * is the parent used when an item view has to be built off screen.
 */
package eu.ralravik.RalraVik_cz.view.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

public abstract class AbstractStickyListView extends ListView implements ListViewStickyItem.ListView {

    public AbstractStickyListView(Context context) {
        super(context);
    }

    public AbstractStickyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractStickyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Bitmap getBitmapFromView(ListViewStickyItem.AdapterItem item, View view) {
        int dividerHeight = getDividerHeight();
        int borderTopSize = dividerHeight;
        int borderBottomSize = dividerHeight;

        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();

        int drawViewHeight = viewHeight + borderBottomSize;

        // Snapshot of the view alone, copied below any top divider further down.
        Bitmap originalHeaderBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(originalHeaderBitmap);
        view.draw(canvas);

        int positionForID = getPositionForID(item.getItemId());
        boolean hasBorderTop = positionForID > 0;

        if (hasBorderTop) {
            drawViewHeight += borderTopSize;
        }

        Bitmap headerBitmap = Bitmap.createBitmap(viewWidth, drawViewHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(headerBitmap);

        Drawable divider = getDivider();

        int drawOriginalHeaderBitmapHeight = 0;
        if (hasBorderTop) {
            drawOriginalHeaderBitmapHeight += borderTopSize;
            divider.setBounds(0, 0, viewWidth, borderTopSize);
            divider.draw(canvas);
        }

        divider.setBounds(0, drawOriginalHeaderBitmapHeight + viewHeight, viewWidth, drawOriginalHeaderBitmapHeight + viewHeight + borderBottomSize);
        divider.draw(canvas);

        canvas.drawBitmap(originalHeaderBitmap, 0, drawOriginalHeaderBitmapHeight, null);

        return headerBitmap;
    }

    /**
     * Returns -1 when the item has no attached child view.
     */
    public int getPositionForID(long id) {
        View view = getViewForID(id);
        if (view == null)
            return -1;

        return getPositionForView(view);
    }

    @Override
    public View getViewForID(long id) {
        int firstVisiblePosition = getFirstVisiblePosition();
        Adapter adapter = getAdapter();
        // Children map to adapter positions by their offset from the first visible position.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            long itemID = adapter.getItemId(firstVisiblePosition + i);
            if (itemID == id)
                return childView;
        }
        return null;
    }

    @Override
    public ViewGroup getParentForItem() {
        return this;
    }
}
