/*
 * Covering layout that inflates the subclass layout into itself at construction and swallows every
 * touch. Neither its children nor the views behind it react. onInterceptTouchEvent claims each
 * gesture before children see it, and onTouchEvent then consumes it.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Overlay view that consumes all touch events.
 */
public abstract class ActionBarOverlayView extends RelativeLayout {

    private LayoutInflater inflater;
    private Context context;

    public ActionBarOverlayView(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    public ActionBarOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    public ActionBarOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initLayout();
    }

    /**
     * Runs from the constructors, before subclass field initializers, so getLayoutId must not
     * depend on subclass fields.
     */
    protected void initLayout() {
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater == null) {
                throw new AssertionError("LayoutInflater not found.");
            }
        }

        inflater.inflate(
                getLayoutId(),
                this,
                true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true routes the whole gesture to this view's onTouchEvent instead of to any
        // child.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // consume touches
        return true;
    }

    protected abstract int getLayoutId();
}
