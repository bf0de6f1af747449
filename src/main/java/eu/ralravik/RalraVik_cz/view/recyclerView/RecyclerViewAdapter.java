/*
 * Drives a RecyclerView from a list of models that each carry a view type and a data model. The
 * type id reported for a position is what the recycler passes back when it asks for a new holder.
 * Both creating and binding holders turn that id back into a row through RecyclerViewType; the row
 * supplies the holder factory and the filler. setModelList stores the given list by reference and
 * calls no notify method itself.
 */
package eu.ralravik.RalraVik_cz.view.recyclerView;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until setModelList is called.
     */
    private List<? extends RecyclerViewModel<?>> modelList = new ArrayList<>();

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return getRecycleViewRow(viewType).createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        RecyclerViewModel<?> model = modelList.get(position);
        // Looks the row up by the holder's type rather than the model's; the two match because
        // getItemViewType derived that type from the model at the same position.
        getRecycleViewRow(holder.getItemViewType()).getFiller()
                .fillView(holder, model.getDataModel());
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return modelList.get(position).getViewType().getViewTypeId();
    }

    public void setModelList(List<? extends RecyclerViewModel<?>> modelList) {
        Intrinsics.checkParameterIsNotNull(modelList, "modelList");
        this.modelList = modelList;
    }

    private RecyclerViewRow<RecyclerViewHolder, Object> getRecycleViewRow(int viewType) {
        // The row is typed with Object data, so whatever data model a position carries can be
        // passed to its filler without a cast here.
        return RecyclerViewType.Companion.getByViewTypeId(viewType).getRow();
    }

}
