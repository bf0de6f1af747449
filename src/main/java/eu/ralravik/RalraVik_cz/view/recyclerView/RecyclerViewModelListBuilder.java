package eu.ralravik.RalraVik_cz.view.recyclerView;

import c.f.b.i;

import java.util.ArrayList;
import java.util.List;

public final class RecyclerViewModelListBuilder {

    private final ArrayList<RecyclerViewModel<Object>> modelList = new ArrayList<>();

    public RecyclerViewModelListBuilder addModel(RecyclerViewType viewType, Object dataModel) {
        i.b(viewType, "viewType");
        i.b(dataModel, "dataModel");
        modelList.add(new RecyclerViewModelImpl<>(viewType, dataModel));
        return this;
    }

    public List<RecyclerViewModel<Object>> build() {
        // Returns the builder's own list, so addModel calls made after build also change the built
        // list.
        return modelList;
    }
}
