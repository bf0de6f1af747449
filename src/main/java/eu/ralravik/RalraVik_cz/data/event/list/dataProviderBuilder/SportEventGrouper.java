package eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder;

import eu.ralravik.RalraVik_cz.data.EventEntity;

/**
 * How a list that mixes events of many leagues (My Teams) groups a sport's events under headers.
 */
public interface SportEventGrouper {

    /**
     * Events with equal keys share one header.
     */
    String getGroupKey(EventEntity event);
}
