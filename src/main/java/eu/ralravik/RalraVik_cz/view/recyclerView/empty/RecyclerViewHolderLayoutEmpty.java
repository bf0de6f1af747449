/*
 * Holder with no bound fields; it gives the layout factory a public View constructor to call for
 * rows without content.
 */
package eu.ralravik.RalraVik_cz.view.recyclerView.empty;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import eu.ralravik.RalraVik_cz.view.recyclerView.RecyclerViewHolderLayout;

public final class RecyclerViewHolderLayoutEmpty extends RecyclerViewHolderLayout {
    public RecyclerViewHolderLayoutEmpty(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
    }
}
