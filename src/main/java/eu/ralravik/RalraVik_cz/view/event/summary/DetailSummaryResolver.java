package eu.ralravik.RalraVik_cz.view.event.summary;

/**
 * Picks the summary header layout of a sport for the event layout type of the league.
 */
public interface DetailSummaryResolver {
    int resolveLayoutId(int eventLayoutTypeId);
}
