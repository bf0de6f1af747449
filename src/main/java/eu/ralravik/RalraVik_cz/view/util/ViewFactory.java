package eu.ralravik.RalraVik_cz.view.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Creates the row view that a ConvertViewManagerImpl fills.
 */
public interface ViewFactory {
    View makeView(Context context, ViewGroup parent);
}
