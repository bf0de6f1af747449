/*
 * Turns a list of match-info models into tab list rows. Each model whose type is not UNKNOWN
 * becomes a MatchInfoViewModelImpl that carries the type's icon and title plus the model's values.
 * The row provider then wraps that view model as a MATCH_INFO_ROW item.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary.match.info;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

import java.util.ArrayList;
import java.util.List;

public final class MatchInfoListProviderImpl implements MatchInfoListProvider {

    private final List<MatchInfoModel> modelList;
    private final MatchInfoRowProvider rowProvider;

    public MatchInfoListProviderImpl(List<? extends MatchInfoModel> modelList, MatchInfoRowProvider rowProvider) {
        Intrinsics.checkParameterIsNotNull(rowProvider, "rowProvider");

        // The cast only retypes the reference, so the caller's list is not copied and a null list
        // is kept. getRowList handles the null case.
        this.modelList = (List<MatchInfoModel>) modelList;
        this.rowProvider = rowProvider;
    }

    @Override
    public List<TabFragment.TabListableInterface> getRowList() {
        // A null model list yields an empty list instead of an exception.
        if (modelList == null) {
            return CollectionsKt.emptyList();
        }

        List<TabFragment.TabListableInterface> list = new ArrayList<>();

        for (MatchInfoModel model : modelList) {
            MatchInfoType rowType = model.getRowType();

            // UNKNOWN models are skipped, so the result can be shorter than the model list. For
            // example, three models with one UNKNOWN give two rows, with their order kept.
            if (rowType != MatchInfoType.UNKNOWN) {
                MatchInfoViewModel rowValue = new MatchInfoViewModelImpl(rowType.getIconId(), rowType.getTitle(),
                        model.getRowValues());

                list.add(rowProvider.getRow(rowValue, TabFragment.TabListableInterface.ViewType.MATCH_INFO_ROW));
            }
        }

        return list;
    }
}
