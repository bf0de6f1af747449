package eu.ralravik.RalraVik_cz.view.event.list;

import android.view.View;

/**
 * Fills the empty screen from the builder each time it is shown, so changes made to the builder
 * in between (sport image, message) appear.
 */
public class EmptyScreenManagerImpl implements EmptyScreenManager {
    private final EmptyScreenHolder holder;
    private final EmptyScreenBuilder builder;
    private final EmptyScreenHolderFiller filler;

    public EmptyScreenManagerImpl(EmptyScreenHolder holder, EmptyScreenBuilder builder, EmptyScreenHolderFiller filler) {
        this.holder = holder;
        this.builder = builder;
        this.filler = filler;
    }

    @Override
    public void show() {
        filler.fillHolder(holder.root.getContext(), holder, builder.build());
        holder.root.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        holder.root.setVisibility(View.GONE);
    }
}
