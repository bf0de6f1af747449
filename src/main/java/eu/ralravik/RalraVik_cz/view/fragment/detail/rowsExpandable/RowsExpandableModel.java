package eu.ralravik.RalraVik_cz.view.fragment.detail.rowsExpandable;

import eu.ralravik.RalraVik_cz.view.recyclerView.RecyclerViewModel;

import java.util.List;

/**
 * A block of rows shown when the user expands it, and the label that expands it.
 */
public interface RowsExpandableModel {
    List<RecyclerViewModel<Object>> getRows();

    String getTextExpand();
}
