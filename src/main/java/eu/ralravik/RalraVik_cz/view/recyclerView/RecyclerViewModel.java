package eu.ralravik.RalraVik_cz.view.recyclerView;

/**
 * One row of a recycler list: the type that draws it and the data it shows.
 */
public interface RecyclerViewModel<DATA_MODEL> {
    RecyclerViewType getViewType();

    DATA_MODEL getDataModel();
}
