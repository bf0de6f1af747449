package eu.ralravik.RalraVik_cz.view.recyclerView;

import android.view.ViewGroup;

/**
 * Creates the holders of one view type and gives the filler that binds its data.
 */
public interface RecyclerViewRow<HOLDER extends RecyclerViewHolder, DATA_MODEL> {
    HOLDER createViewHolder(ViewGroup parent);

    RecyclerViewFiller<HOLDER, DATA_MODEL> getFiller();
}
