/*
 * Holds a match-info type and its list of values in final fields. The row getters return the same
 * two fields as the plain getters, and the list provider reads them through the row getters.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary.match.info;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MatchInfoModelImpl implements MatchInfoModel {

    private final MatchInfoType type;
    private final List<MatchInfoValuesDataModel> values;

    /**
     * Both arguments must be non-null, because Kotlin's parameter check throws on null. The values
     * list is stored as given, not copied.
     */
    public MatchInfoModelImpl(MatchInfoType type, List<MatchInfoValuesDataModel> values) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(values, "values");

        this.type = type;
        this.values = values;
    }

    public final MatchInfoType getType() {
        return type;
    }

    public final List<MatchInfoValuesDataModel> getValues() {
        return values;
    }

    @Override
    public MatchInfoType getRowType() {
        return type;
    }

    @Override
    public List<MatchInfoValuesDataModel> getRowValues() {
        return values;
    }
}
