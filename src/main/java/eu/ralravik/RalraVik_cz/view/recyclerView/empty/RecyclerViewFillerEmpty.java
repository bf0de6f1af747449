package eu.ralravik.RalraVik_cz.view.recyclerView.empty;

import c.f.b.i;

import eu.ralravik.RalraVik_cz.view.recyclerView.RecyclerViewFiller;
import eu.ralravik.RalraVik_cz.view.recyclerView.RecyclerViewHolder;

/**
 * Filler for rows whose layout needs no binding; fillView leaves the holder as inflated.
 */
public final class RecyclerViewFillerEmpty implements RecyclerViewFiller<RecyclerViewHolder, Object> {
    @Override
    public void fillView(RecyclerViewHolder holder, Object model) {
        i.b(holder, "holder");
        i.b(model, "model");
        // do nothing
    }
}
