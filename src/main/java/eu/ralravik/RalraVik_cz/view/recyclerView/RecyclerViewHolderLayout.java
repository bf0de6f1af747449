/*
 * Holder base whose setViews binds the subclass's annotated fields against the item view with
 * ButterKnife; the method is final, so subclasses keep that binding.
 */
package eu.ralravik.RalraVik_cz.view.recyclerView;

import android.view.View;

import butterknife.ButterKnife;

import kotlin.jvm.internal.Intrinsics;

public abstract class RecyclerViewHolderLayout extends RecyclerViewHolder {
    public RecyclerViewHolderLayout(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    @Override
    public final void setViews() {
        ButterKnife.bind(this, itemView);
    }
}
