/*
 * Keeps the left and right sides of the action bar balanced by making a spacer button take up
 * space on the side with fewer visible buttons. Buttons are registered with a side through
 * registerButton. Each updatePlaceHoldersVisibility call counts the VISIBLE ones per side and
 * switches the two spacer views, which are looked up in the parent view at construction.
 */
package eu.ralravik.RalraVik_cz.view.actionbar;

import android.view.View;
import android.widget.ImageButton;

import eu.ralravik.RalraVik_cz.R;

import java.util.HashMap;
import java.util.Map;

public class ButtonsPlaceHolderManagerImpl implements ButtonsPlaceHolderManager {

    /**
     * Keyed by the view itself, so registering the same button again replaces its side instead of
     * counting it twice.
     */
    private final HashMap<View, Side> allButtons = new HashMap<View, Side>();
    final View parentView;
    private ImageButton emptyLeftPlaceHolder;
    private ImageButton emptyRightPlaceHolder;

    ButtonsPlaceHolderManagerImpl(View parentView) {
        this.parentView = parentView;

        initPlaceholders();
    }

    @Override
    public void registerOnLayoutChangeListener() {
        if (emptyLeftPlaceHolder == null && emptyRightPlaceHolder == null) {
        }
    }

    @Override
    public void registerButton(View button, Side side) {
        // Null views are skipped, so buttons absent from the layout are never counted.
        if (button != null) {
            allButtons.put(button, side);
        }
    }

    @Override
    public void updatePlaceHoldersVisibility() {
        int visibleLeft = 0;
        int visibleRight = 0;
        for (Map.Entry<android.view.View, Side> b : allButtons.entrySet()) {
            // Only VISIBLE counts; INVISIBLE and GONE buttons are treated the same. Any side other
            // than RIGHT is counted as left.
            if (b.getKey().getVisibility() == View.VISIBLE) {
                if (b.getValue() == Side.RIGHT) {
                    visibleRight++;
                } else {
                    visibleLeft++;
                }
            }
        }
        updatePlaceHoldersVisibility(visibleLeft, visibleRight);
    }

    private void initPlaceholders() {
        // Each side falls back to a second id when the first is absent from the layout. If both
        // are missing, the field stays null and setPlaceHolderVisibility ignores that side.
        emptyLeftPlaceHolder = (ImageButton) parentView.findViewById(R.id.leftEmptyButtonPlaceholder);
        emptyRightPlaceHolder = (ImageButton) parentView.findViewById(R.id.rightEmptyButtonPlaceholder);
        if (emptyLeftPlaceHolder == null) {
            emptyLeftPlaceHolder = (ImageButton) parentView.findViewById(R.id.leftEmptyButtonPlaceholder1);
        }
        if (emptyRightPlaceHolder == null) {
            emptyRightPlaceHolder = (ImageButton) parentView.findViewById(R.id.rightEmptyButtonPlaceholder1);
        }
    }

    private void setPlaceHolderVisibility(Side side, int visibility) {
        View placeHolder;
        if (side == Side.LEFT) {
            placeHolder = emptyLeftPlaceHolder;
        } else {
            placeHolder = emptyRightPlaceHolder;
        }

        if (placeHolder != null) {
            placeHolder.setVisibility(visibility);
        }
    }

    /**
     * Show or hide placeHolders according to visible buttons on sides.
     *
     * @param visibleLeft  Number of buttons that should be visible at left side (without placeholders)
     * @param visibleRight Number of buttons that should be visible at right side (without placeholders)
     */
    private void updatePlaceHoldersVisibility(int visibleLeft, int visibleRight) {
        // Example: one visible left button and two visible right buttons give 1 < 2, so the left
        // spacer becomes INVISIBLE, still taking up a button's space, while the right spacer is
        // GONE. Equal counts remove both spacers.
        if (visibleLeft == visibleRight) {
            setPlaceHolderVisibility(Side.LEFT, View.GONE);
            setPlaceHolderVisibility(Side.RIGHT, View.GONE);
        } else if (visibleLeft < visibleRight) {
            setPlaceHolderVisibility(Side.LEFT, View.INVISIBLE);
            setPlaceHolderVisibility(Side.RIGHT, View.GONE);
        } else { //visibleLeft > visibleRight
            setPlaceHolderVisibility(Side.LEFT, View.GONE);
            setPlaceHolderVisibility(Side.RIGHT, View.INVISIBLE);
        }
    }
}
