/*
 * Filler for rows that need no data. It only checks that the holder and the model are non-null and
 * throws if either is null; the view is left untouched.
 */
package eu.ralravik.RalraVik_cz.view.recyclerView.empty;

import kotlin.jvm.internal.Intrinsics;

import eu.ralravik.RalraVik_cz.view.recyclerView.RecyclerViewFiller;
import eu.ralravik.RalraVik_cz.view.recyclerView.RecyclerViewHolder;

public final class RecyclerViewFillerEmpty implements RecyclerViewFiller<RecyclerViewHolder, Object> {
    @Override
    public void fillView(RecyclerViewHolder holder, Object model) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(model, "model");
        // do nothing
    }
}
