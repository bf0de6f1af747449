package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * Header drawn over the top of a list whose first rows are empty placeholders of the header's
 * height. As the list scrolls, the header moves up with it, at most by the fragment's max scroll
 * (so the tabs at its bottom stay). Drags that start on the header scroll the list.
 */
public class FragmentScrollWrapperView extends LinearLayout {

    /**
     * The fragment whose list the header belongs to.
     */
    public interface WrappedFragment {
        /**
         * Passes a touch on the header to the list; false lets the wrapper pass it itself.
         */
        boolean delegateTouchToList(MotionEvent event);

        /**
         * How far the header may move up, in pixels.
         */
        int getMaxScroll();

        /**
         * A drag on the header started (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) or
         * ended (SCROLL_STATE_IDLE).
         */
        default void notifyScrollStateChanged(int scrollState) {
        }
    }

    private WrappedFragment fragment;
    private AbsListView listView;
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            followList();
        }
    };

    public FragmentScrollWrapperView(Context context) {
        super(context);
    }

    public FragmentScrollWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FragmentScrollWrapperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFragment(WrappedFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The list the header follows; a later list (another tab's) replaces it.
     */
    public void setListView(AbsListView listView) {
        if (this.listView != null) {
            this.listView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
        this.listView = listView;
        if (listView != null) {
            listView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
            followList();
        }
    }

    private void followList() {
        if (listView == null || fragment == null) {
            return;
        }
        int scrolled;
        View first = listView.getChildAt(0);
        // The list starts with a zero-height row and the header-sized placeholder; past them the
        // header is fully scrolled.
        if (first == null) {
            scrolled = 0;
        } else if (listView.getFirstVisiblePosition() <= 1) {
            scrolled = Math.max(0, -first.getTop());
        } else {
            scrolled = Integer.MAX_VALUE;
        }
        int maxScroll = Math.max(0, fragment.getMaxScroll());
        setTranslationY(-Math.min(scrolled, maxScroll));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (fragment != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                fragment.notifyScrollStateChanged(AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                fragment.notifyScrollStateChanged(AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            }
        }
        if (fragment != null && fragment.delegateTouchToList(event)) {
            return true;
        }
        if (listView == null) {
            return super.onTouchEvent(event);
        }
        MotionEvent listEvent = MotionEvent.obtain(event);
        listEvent.offsetLocation(getLeft() - listView.getLeft(), getTop() + getTranslationY() - listView.getTop());
        listView.onTouchEvent(listEvent);
        listEvent.recycle();
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listView != null) {
            listView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            listView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listView != null) {
            listView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
    }
}
