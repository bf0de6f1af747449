package eu.ralravik.RalraVik_cz.view.event.detail.summary.match.info;

import java.util.List;

/**
 * One parsed match info entry: its type and its values.
 */
public interface MatchInfoModel {
    MatchInfoType getRowType();

    List<MatchInfoValuesDataModel> getRowValues();
}
