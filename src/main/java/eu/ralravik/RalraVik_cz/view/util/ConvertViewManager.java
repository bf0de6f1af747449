package eu.ralravik.RalraVik_cz.view.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Returns the row view of a model: the convert view when it can be reused, else a new one, in both
 * cases filled with the model.
 */
public interface ConvertViewManager<M> {
    View getView(Context context, ViewGroup parent, View convertView, M model);
}
