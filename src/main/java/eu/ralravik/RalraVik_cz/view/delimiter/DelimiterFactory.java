/*
 * Gives a delimiter row in each list form the app uses: a convert view manager, a detail tab row,
 * an event list row and a data adapter item.
 */
package eu.ralravik.RalraVik_cz.view.delimiter;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

/**
 * The section delimiter row in each kind of list.
 */
public interface DelimiterFactory {
    /**
     * Void means the row is drawn without any model data.
     */
    ConvertViewManager<Void> makeCvm();

    TabFragment.TabListableInterface makeForDetail();

    EventListAdapter.EventListViewListable makeForEventList();

    DataAdapter.AdapterItem makeAdapterItem();
}
