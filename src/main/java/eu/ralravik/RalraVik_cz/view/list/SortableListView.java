package eu.ralravik.RalraVik_cz.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * List whose rows can be dragged into a new order by their handle. Only rows with a handle
 * (CustomSortHandlerView) that are not NotSortable move; a SortAreaDelimiter stops a row moving
 * past it from the sides it is hit from. The order is changed in the item list itself.
 */
public class SortableListView extends CustomListView {

    public interface SortListener {
        void onStart(View sortHandler);

        void onFinish();
    }

    public interface CustomSortHandlerView {
        /**
         * Puts the listener on the row's drag handle.
         */
        void setOnTouchView(View item, View.OnTouchListener listener);
    }

    /**
     * A row that stays where it is and that no row is moved past.
     */
    public interface NotSortable {
    }

    public interface SortAreaDelimiter {
        /**
         * Whether a row moving up stops below this one.
         */
        boolean hitFromBottom();

        /**
         * Whether a row moving down stops above this one.
         */
        boolean hitFromTop();
    }

    private List<? extends DataAdapter.AdapterItem> items;
    private SortListener sortListener;
    private int dragPosition = INVALID_POSITION;

    public SortableListView(Context context) {
        super(context);
    }

    public SortableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SortableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSortListener(SortListener sortListener) {
        this.sortListener = sortListener;
    }

    /**
     * The list the adapter shows; dragging reorders it in place.
     */
    public void setItems(List<? extends DataAdapter.AdapterItem> items) {
        this.items = items;
    }

    public List<? extends DataAdapter.AdapterItem> getItems() {
        return items;
    }

    private final View.OnTouchListener handleTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View handle, MotionEvent event) {
            if (event.getActionMasked() != MotionEvent.ACTION_DOWN || items == null) {
                return false;
            }
            int position = getPositionForView(handle);
            if (position == INVALID_POSITION || !isMovable(items.get(position))) {
                return false;
            }
            dragPosition = position;
            requestDisallowInterceptTouchEvent(true);
            if (sortListener != null) {
                sortListener.onStart(getRowView(handle));
            }
            return true;
        }
    };

    private View getRowView(View handle) {
        View view = handle;
        while (view.getParent() instanceof View && view.getParent() != this) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragPosition != INVALID_POSITION || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragTo(pointToPosition((int) ev.getX(), (int) ev.getY()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                if (sortListener != null) {
                    sortListener.onFinish();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Moves the dragged row one step at a time towards the target while the rows in between allow
     * it.
     */
    private void dragTo(int target) {
        if (target == INVALID_POSITION || target == dragPosition) {
            return;
        }
        boolean changed = false;
        while (dragPosition != target) {
            boolean down = target > dragPosition;
            int next = down ? dragPosition + 1 : dragPosition - 1;
            if (!canPass(items.get(next), down)) {
                break;
            }
            Collections.swap(items, dragPosition, next);
            dragPosition = next;
            changed = true;
        }
        if (changed && getAdapter() instanceof DataAdapter) {
            ((DataAdapter<?>) getAdapter()).notifyDataSetChanged();
        }
    }

    private static boolean isMovable(DataAdapter.AdapterItem item) {
        return item instanceof CustomSortHandlerView && !(item instanceof NotSortable);
    }

    private static boolean canPass(DataAdapter.AdapterItem item, boolean movingDown) {
        if (item instanceof NotSortable) {
            return false;
        }
        if (item instanceof SortAreaDelimiter) {
            SortAreaDelimiter delimiter = (SortAreaDelimiter) item;
            return movingDown ? !delimiter.hitFromTop() : !delimiter.hitFromBottom();
        }
        return item instanceof CustomSortHandlerView;
    }

    /**
     * Draws each item's row and hands sortable rows the drag listener for their handle.
     */
    public static class Adapter<T extends DataAdapter.AdapterItem> extends CustomListView.Adapter<T> {

        public Adapter(Context context, List<T> items, int viewTypeCount) {
            super(context, items, viewTypeCount);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            T item = getItem(position);
            if (item instanceof CustomSortHandlerView && parent instanceof SortableListView) {
                ((CustomSortHandlerView) item).setOnTouchView(view, ((SortableListView) parent).handleTouchListener);
            }
            return view;
        }
    }
}
