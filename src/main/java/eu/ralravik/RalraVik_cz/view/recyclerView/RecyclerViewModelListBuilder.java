/*
 * Collects view-type and data pairs in insertion order for the adapter; null arguments are
 * rejected. build returns the builder's own list, so models added after build also show up in the
 * list it already returned.
 */
package eu.ralravik.RalraVik_cz.view.recyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class RecyclerViewModelListBuilder {

    private final ArrayList<RecyclerViewModel<Object>> modelList = new ArrayList<>();

    public RecyclerViewModelListBuilder addModel(RecyclerViewType viewType, Object dataModel) {
        Intrinsics.checkParameterIsNotNull(viewType, "viewType");
        Intrinsics.checkParameterIsNotNull(dataModel, "dataModel");
        modelList.add(new RecyclerViewModelImpl<>(viewType, dataModel));
        return this;
    }

    public List<RecyclerViewModel<Object>> build() {
        return modelList;
    }
}
