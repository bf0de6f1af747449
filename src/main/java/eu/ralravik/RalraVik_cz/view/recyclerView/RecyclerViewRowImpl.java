package eu.ralravik.RalraVik_cz.view.recyclerView;

import android.view.ViewGroup;

import c.f.b.i;

public final class RecyclerViewRowImpl<HOLDER extends RecyclerViewHolder, DATA_MODEL> implements RecyclerViewRow<HOLDER, DATA_MODEL> {
    private final RecyclerViewHolderFactory<HOLDER> holderFactory;
    private final RecyclerViewFiller<HOLDER, DATA_MODEL> filler;

    public RecyclerViewRowImpl(RecyclerViewHolderFactory<HOLDER> holderFactory, RecyclerViewFiller<? super HOLDER, ? super DATA_MODEL> filler) {
        i.b(holderFactory, "holderFactory");
        i.b(filler, "filler");
        this.holderFactory = holderFactory;
        //noinspection unchecked
        this.filler = (RecyclerViewFiller<HOLDER, DATA_MODEL>) filler;
    }

    @Override
    public HOLDER createViewHolder(ViewGroup parent) {
        i.b(parent, "parent");
        return holderFactory.makeHolder(parent);
    }

    @Override
    public RecyclerViewFiller<HOLDER, DATA_MODEL> getFiller() {
        return filler;
    }
}
