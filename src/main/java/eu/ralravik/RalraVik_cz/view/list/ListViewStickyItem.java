/*
 * Draws a pinned copy of the nearest sticky row at the top of a list. On each draw call it finds
 * the sticky item at or above the first visible position, turns that row into a bitmap through the
 * host ListView interface, and draws it. Bitmaps are cached by item ID in stickyItemsById and
 * reused on later frames, while stickyItem holds the one currently shown. When a later sticky row
 * scrolls up under the pinned one, moveStickyItem shifts the pinned bitmap upward so that the new
 * row pushes it off.
 */
package eu.ralravik.RalraVik_cz.view.list;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.HashMap;
import java.util.Map;

public class ListViewStickyItem {

    public interface AdapterItem {
        long getItemId();

        boolean isSticky();
    }

    public interface ListView {

        Bitmap getBitmapFromView(AdapterItem opr, View view);

        View getViewForID(long id);

        int getFirstVisiblePosition();

        int getLastVisiblePosition();

        ListAdapter getAdapter();

        ViewGroup getParentForItem();
    }

    private final ListView listView;
    private final Resources resources;
    private BitmapDrawable stickyItem;
    private Map<Long, BitmapDrawable> stickyItemsById = new HashMap<>();

    public ListViewStickyItem(ListView listView, Resources resources) {
        this.listView = listView;
        this.resources = resources;
    }

    public void draw(Canvas canvas) {

        // With no adapter there is nothing to pin, and nothing is drawn.
        if (listView.getAdapter() == null)
            return;

        dispatchStickyItemDraw();

        if (stickyItem != null) {
            stickyItem.draw(canvas);
        }

    }

    private void dispatchStickyItemDraw() {
        int firstVisiblePosition = listView.getFirstVisiblePosition();

        ListAdapter adapter = listView.getAdapter();
        // An empty adapter leaves stickyItem as it was, so the previous bitmap is still drawn.
        if (adapter.getCount() == 0)
            return;

        final AdapterItem firstItem = (AdapterItem) adapter.getItem(firstVisiblePosition);

        if (!firstItem.isSticky()) {
            stickyItem = null;

            AdapterItem item;

            int itemPosition = firstVisiblePosition;
            // Walks back from the first visible row, and if no sticky row precedes it, stickyItem
            // stays null and nothing is drawn.
            while (itemPosition >= 0) {
                item = (AdapterItem) adapter.getItem(itemPosition);
                if (item.isSticky()) {
                    registerStickyItem(itemPosition, item);
                    break;
                }
                itemPosition--;
            }

            if (stickyItem != null) {
                moveStickyItem(firstItem);
            }
        }
        else {
            registerStickyItem(firstVisiblePosition, firstItem);
        }
    }

    private void registerStickyItem(int position, AdapterItem item) {

        if (!stickyItemsById.containsKey(item.getItemId())) {
            long id = item.getItemId();
            View view = listView.getViewForID(item.getItemId());
            if (view == null)
                view = getViewFromAdapter(position);

            Bitmap bitmap = listView.getBitmapFromView(item, view);

            BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
            stickyItemsById.put(id, bitmapDrawable);
        }

        // Bounds are reset to the top on every call, which undoes any earlier push before
        // moveStickyItem recomputes it.
        if (stickyItemsById.containsKey(item.getItemId())) {
            stickyItem = stickyItemsById.get(item.getItemId());
        }

        if (stickyItem != null) {
            stickyItem.setBounds(0, 0, stickyItem.getIntrinsicWidth(), stickyItem.getIntrinsicHeight());
        }

    }

    /**
     * Builds a fresh view when the sticky row has scrolled off screen, then lays it out at the
     * parent's width so it can be drawn.
     */
    private View getViewFromAdapter(int position) {
        ViewGroup parentForItem = listView.getParentForItem();
        View view = listView.getAdapter().getView(position, null, parentForItem);
        view.measure(parentForItem.getWidth(), parentForItem.getHeight());
        view.layout(0, 0, parentForItem.getWidth(), view.getMeasuredHeight());
        return view;
    }

    private void moveStickyItem(AdapterItem firstItem) {
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();

        int top = 0;

        ListAdapter adapter = listView.getAdapter();

        // Example: the first row has top -30 and height 80, the next row has height 50, and then
        // comes a sticky row, so top becomes 100. With a 120-tall pinned bitmap, it is drawn from
        // -20 to 100, pushed up by 20.
        for (int position = firstVisiblePosition; position < lastVisiblePosition; position++) {

            AdapterItem opr = (AdapterItem) adapter.getItem(position);

            View view = listView.getViewForID(opr.getItemId());

            if (!opr.isSticky()) {
                top += view.getHeight();

                if (position == firstVisiblePosition) {
                    top += view.getTop();
                }
            }
            else {
                // Push the sticky item up as the next sticky item reaches it
                int intrinsicHeight = stickyItem.getIntrinsicHeight();
                if (top <= intrinsicHeight) {
                    int pushItemHeight = top - intrinsicHeight;
                    stickyItem.setBounds(0, pushItemHeight, stickyItem.getIntrinsicWidth(), pushItemHeight + intrinsicHeight);
                }
                break;
            }
        }
    }

}
