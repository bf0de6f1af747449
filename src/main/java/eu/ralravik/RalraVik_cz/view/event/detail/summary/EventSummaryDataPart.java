package eu.ralravik.RalraVik_cz.view.event.detail.summary;

import java.util.List;

/**
 * A sport-specific section of the summary tab, made from the event model.
 */
public interface EventSummaryDataPart<T, M> {
    List<T> getForModel(M model);
}
