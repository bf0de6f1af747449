/*
 * Carries the icon resource id, title and values that MatchInfoRowFiller binds to one row. The
 * list provider fills it from a match-info type and its model.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary.match.info;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MatchInfoViewModelImpl implements MatchInfoViewModel {

    private final int icon;
    private final String title;
    private final List<MatchInfoValuesDataModel> values;

    /**
     * Title and values must be non-null. The icon int is not checked, and values keeps the same
     * list instance that was passed in.
     */
    public MatchInfoViewModelImpl(int icon, String title, List<MatchInfoValuesDataModel> values) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(values, "values");

        this.icon = icon;
        this.title = title;
        this.values = values;
    }

    @Override
    public int getIcon() {
        return icon;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public List<MatchInfoValuesDataModel> getValues() {
        return values;
    }
}
