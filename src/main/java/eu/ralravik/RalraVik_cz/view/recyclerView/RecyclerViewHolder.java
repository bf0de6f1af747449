/*
 * Base for every row holder; subclasses implement setViews to look up their child views once the
 * item view exists.
 */
package eu.ralravik.RalraVik_cz.view.recyclerView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
    }

    public abstract void setViews();
}
