package eu.ralravik.RalraVik_cz.data.event.list;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

/**
 * Collects list rows in order and builds the provider an EventListAdapter shows.
 */
public interface EventListDataProviderBuilder {

    <T> EventListDataProviderBuilder add(EventListAdapter.ViewType viewType, T model, ConvertViewManager<T> convertViewManager);

    EventListDataProviderBuilder add(EventListAdapter.EventListViewListable row);

    EventListAdapter.DataProvider build();
}
