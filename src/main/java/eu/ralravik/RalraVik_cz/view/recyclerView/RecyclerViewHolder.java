package eu.ralravik.RalraVik_cz.view.recyclerView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import c.f.b.i;

public abstract class RecyclerViewHolder extends RecyclerView.w {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        i.b(itemView, "itemView");
    }

    /**
     * The layout factory calls this right after constructing the holder.
     */
    public abstract void setViews();
}
