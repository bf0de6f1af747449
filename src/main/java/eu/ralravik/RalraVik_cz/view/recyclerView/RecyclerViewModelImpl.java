/*
 * Immutable pair of a row view type and its data, read by the adapter to pick a row and fill it.
 * The view type must not be null, but the data may be.
 */
package eu.ralravik.RalraVik_cz.view.recyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerViewModelImpl<DATA_MODEL> implements RecyclerViewModel<DATA_MODEL> {

    private final RecyclerViewType viewType;
    private final DATA_MODEL modelData;

    public RecyclerViewModelImpl(RecyclerViewType viewType, DATA_MODEL modelData) {
        Intrinsics.checkParameterIsNotNull(viewType, "viewType");
        this.viewType = viewType;
        this.modelData = modelData;
    }

    @Override
    public RecyclerViewType getViewType() {
        return viewType;
    }

    @Override
    public DATA_MODEL getDataModel() {
        return modelData;
    }
}
