package eu.ralravik.RalraVik_cz.view.event.detail.summary.match.info;

import java.util.List;

/**
 * A match info row as drawn: icon resource, translated title and values.
 */
public interface MatchInfoViewModel {
    int getIcon();

    String getTitle();

    List<MatchInfoValuesDataModel> getValues();
}
