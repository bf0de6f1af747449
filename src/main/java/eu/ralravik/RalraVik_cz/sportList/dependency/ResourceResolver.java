/*
 * Declares the resource ids that differ per sport: the summary layout resolver, two icons and the
 * detail layout.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency;

import eu.ralravik.RalraVik_cz.view.event.summary.DetailSummaryResolver;

/**
 * Sport-specific resources of the event screens.
 */
public interface ResourceResolver {

    DetailSummaryResolver getDetailSummaryResolver();

    int getServiceIconResource();

    int getBatsmanIconResource();

    int getEventDetailLayoutId();
}
