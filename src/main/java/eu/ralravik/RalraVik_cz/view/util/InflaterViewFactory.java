package eu.ralravik.RalraVik_cz.view.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates one layout, without attaching it, so the list view places the row itself.
 */
public class InflaterViewFactory implements ViewFactory {
    private final int layoutId;

    public InflaterViewFactory(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public View makeView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }
}
