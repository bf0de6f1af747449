package eu.ralravik.RalraVik_cz.view.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the holder of a freshly created row view and tells whether a recycled view's tag is a
 * holder it can reuse.
 */
public interface ViewHolderFactory<H> {
    H makeViewHolder(View row, ViewGroup parent);

    boolean isHolderValid(Object holder);
}
