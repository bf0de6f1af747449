/*
 * Joins a holder factory and a filler for one kind of row: createViewHolder goes to the factory,
 * and getFiller hands the filler to the adapter for binding.
 */
package eu.ralravik.RalraVik_cz.view.recyclerView;

import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerViewRowImpl<HOLDER extends RecyclerViewHolder, DATA_MODEL> implements RecyclerViewRow<HOLDER, DATA_MODEL> {
    private final RecyclerViewHolderFactory<HOLDER> holderFactory;
    private final RecyclerViewFiller<HOLDER, DATA_MODEL> filler;

    public RecyclerViewRowImpl(RecyclerViewHolderFactory<HOLDER> holderFactory, RecyclerViewFiller<? super HOLDER, ? super DATA_MODEL> filler) {
        Intrinsics.checkParameterIsNotNull(holderFactory, "holderFactory");
        Intrinsics.checkParameterIsNotNull(filler, "filler");
        this.holderFactory = holderFactory;
        //noinspection unchecked
        this.filler = (RecyclerViewFiller<HOLDER, DATA_MODEL>) filler;
    }

    @Override
    public HOLDER createViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return holderFactory.makeHolder(parent);
    }

    @Override
    public RecyclerViewFiller<HOLDER, DATA_MODEL> getFiller() {
        return filler;
    }
}
