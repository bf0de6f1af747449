/*
 * Creates a new row holder whose view is built for the given parent.
 */
package eu.ralravik.RalraVik_cz.view.recyclerView;

import android.view.ViewGroup;

public interface RecyclerViewHolderFactory<HOLDER extends RecyclerViewHolder> {
    HOLDER makeHolder(ViewGroup parent);
}
