/*
 * Wraps a text-less toggle button so code can change its checked state without running the user
 * callback, while subclasses hook in through initImpl, handleUserSetChecked, addCallbacks and
 * removeCallbacks. The private listener passes changes it sees to handleUserSetChecked, and
 * handleCheckedState and state restore detach it around their own changes. Subclass callbacks are
 * added when the view is attached or becomes visible, and removed when it is detached, hidden or
 * saving its state.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

/**
 * Toggle button whose checked state can be set programmatically without triggering the user callback.
 */
abstract class AbstractCallbackToggleButton extends ToggleButton {

    private Drawable background;


    public AbstractCallbackToggleButton(Context context) {
        super(context);
        init();
    }

    public AbstractCallbackToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbstractCallbackToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs from every constructor. The listener is installed only after setChecked(false), so the
     * initial unchecked state never reaches handleUserSetChecked. initImpl runs last, so
     * subclasses see a fully set-up button.
     */
    private void init() {
        setTextOn("");
        setTextOff("");
        setChecked(false);
        background = getBackground();
        setBackground();
        setOnCheckedChangeListener(onCheckedChangeListener);
        initImpl();
    }

    /**
     * Reapplies the drawable captured in init. If there was none then, each call tries
     * getBackground again.
     */
    protected void setBackground() {
        if(background == null) background = getBackground();
        if (background != null) {
            setBackgroundDrawable(background);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // Subclass callbacks are removed before the state is saved. They come back on the next
        // attach or visibility change.
        removeCallbacks();
        return super.onSaveInstanceState();
    }

    protected abstract void initImpl();

    /**
     * Detaching the listener first keeps a programmatic change from being reported as a user
     * change. The listener is reattached even when the state did not change.
     */
    protected final void handleCheckedState(boolean isChecked) {
        setOnCheckedChangeListener(null);
        super.setChecked(isChecked);
        setOnCheckedChangeListener(onCheckedChangeListener);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Without detaching, restoring the saved checked state would fire the listener as if the
        // user had toggled it.
        setOnCheckedChangeListener(null);
        super.onRestoreInstanceState(state);
        setOnCheckedChangeListener(onCheckedChangeListener);
    }


    /**
     * Forwards checked changes made by the user to handleUserSetChecked.
     */
    private OnCheckedChangeListener onCheckedChangeListener = new OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            handleUserSetChecked(isChecked);
        }
    };

    protected void handleUserSetChecked(boolean isChecked) {};

    protected abstract void addCallbacks();
    protected abstract void removeCallbacks();


    /**
     * Set Visibility
     * @param view View
     * @param visibility int
     */
    @Override
    protected final void onVisibilityChanged(View view, int visibility) {
        super.onVisibilityChanged(view, visibility);
        setBackground();
        // Any value other than VISIBLE, such as INVISIBLE or GONE, removes the callbacks.
        if (visibility == View.VISIBLE) {
            addCallbacks();
        } else {
            removeCallbacks();
        }
    }

    /**
     * call when attached to window
     */
    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        addCallbacks();
    }

    /** Call when detached from window */
    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks();
    }
}
