/*
 * Full-screen transparent overlay that inflates a dialog layout into itself and stops touches
 * reaching views underneath while visible. The constructor inflates the layout, finds the content
 * area, then calls the subclass hook. Interception and consumption of touches together decide
 * which touches reach the content.
 */
package eu.ralravik.RalraVik_cz.view.dialog.type;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import eu.ralravik.RalraVik_cz.R;

/**
 * Container for RalraVik dialogs.
 *
 */
public abstract class DialogView extends RelativeLayout {
    private Context context;
    private LayoutInflater inflater;
    private ViewGroup content;


    public DialogView(Context context, int layoutId) {
        super(context);
        this.context = context;

        initLayout(layoutId);
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this view, so content
     * can only be looked up afterwards. The hook runs last; when it is reached from the
     * constructor, subclass fields are not yet assigned.
     */
    protected final void initLayout(int layoutId) {
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater == null) {
                throw new AssertionError("LayoutInflater not found.");
            }
        }
        inflater.inflate(layoutId, this, true);
        setBackgroundColor(ContextCompat.getColor(context,R.color.transparent));

        content = (ViewGroup) findViewById(R.id.centre_wrap);

        initLayoutHook();
    }

    protected void initLayoutHook() {
    }

    /**
     * Intercepts touches outside the dialog content.
     * @return true if the event is intercepted, else false
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(getVisibility()!=View.VISIBLE) {
            return false;
        }

        if(content==null) {
			return true;
		}

        Rect rect = new Rect();
        content.getHitRect(rect);

        // The hit rect is in the content parent's coordinates. For example, with content at
        // (50,200)-(450,600), a touch at (20,300) is outside and intercepted.
        if(!rect.contains((int)ev.getX(),(int)ev.getY())) {
            return true;
        }

        return false;
    }

    /**
     * Consume event
     * @return true if dialog is visible, else false
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming every event while visible, ACTION_DOWN included, keeps the gesture here
        // instead of letting it fall through.
        if (getVisibility()==VISIBLE) {
            return true;
        } else {
            return false;
        }
    }
}
