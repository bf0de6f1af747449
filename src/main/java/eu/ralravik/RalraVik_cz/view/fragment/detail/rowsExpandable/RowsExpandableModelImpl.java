/*
 * Immutable holder for the rows shown in an expandable block and the text of its expand label,
 * both returned unchanged by the two getters.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail.rowsExpandable;

import kotlin.jvm.internal.Intrinsics;

import eu.ralravik.RalraVik_cz.view.recyclerView.RecyclerViewModel;

import java.util.List;

public final class RowsExpandableModelImpl implements RowsExpandableModel {

    private final List<RecyclerViewModel<Object>> rows;
    private final String textExpand;

    public RowsExpandableModelImpl(final List<? extends RecyclerViewModel<?>> rows,
                                   final String textExpand) {
        Intrinsics.checkParameterIsNotNull(rows, "rows");
        Intrinsics.checkParameterIsNotNull(textExpand, "textExpand");
        // The unchecked double cast keeps the caller's list instance, so later changes to that
        // list show up through getRows.
        this.rows = (List<RecyclerViewModel<Object>>)(List<?>)rows;
        this.textExpand = textExpand;
    }

    @Override
    public List<RecyclerViewModel<Object>> getRows() {
        return rows;
    }

    @Override
    public String getTextExpand() {
        return textExpand;
    }
}
