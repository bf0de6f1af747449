/*
 * Supplies delimiter rows for three list kinds (detail tabs, the event list and a generic
 * DataAdapter) from one shared singleton. All of them therefore inflate and recycle their rows
 * through the same ConvertViewManager.
 */
package eu.ralravik.RalraVik_cz.view.delimiter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.data.event.list.EventListViewListableWrapper;
import eu.ralravik.RalraVik_cz.net.updater.SearchUpdater;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

public final class DelimiterFactoryImpl implements DelimiterFactory {

    private final DetailWrapper forDetail;
    private final EventListAdapter.EventListViewListable forEventList;
    private final ConvertViewManager<Void> cvm;
    private DataAdapter.AdapterItem delimiter;
    /**
     * Built once when the class loads; the constructor is private, so every caller shares this
     * instance and its cvm.
     */
    public static final DelimiterFactory INSTANCE = new DelimiterFactoryImpl(new DelimiterCvmFactory().makeCvm());

    private DelimiterFactoryImpl(ConvertViewManager<Void> cvm) {
        this.cvm = cvm;
        this.forDetail = new DetailWrapper(cvm);
        // Null is passed as the wrapper's data because a delimiter row carries none.
        this.forEventList = new EventListViewListableWrapper<>(EventListAdapter.ViewType.DELIMITER, cvm, null);
    }

    @Override
    public ConvertViewManager<Void> makeCvm() {
        // Returns the shared manager rather than a new one, despite the make prefix.
        return cvm;
    }

    @Override
    public TabFragment.TabListableInterface makeForDetail() {
        return forDetail;
    }

    @Override
    public EventListAdapter.EventListViewListable makeForEventList() {
        return forEventList;
    }

    @Override
    public DataAdapter.AdapterItem makeAdapterItem() {
        // Created on the first request and cached, so every later call returns the same item.
        if (delimiter == null) {
            delimiter = new DataAdapter.AdapterItem() {

                @Override
                public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
                    // Passes null as the Void payload and hands convertView on for reuse.
                    return cvm.getView(parent.getContext(), parent, convertView, null);
                }

                @Override
                public int getViewType() {
                    // The type id is the DELIMITER ordinal of SearchType, so reordering that enum
                    // changes the id the adapter sees.
                    return SearchUpdater.SearchType.DELIMITER.ordinal();
                }

                @Override
                public long getItemId() {
                    // Every delimiter reports id 0.
                    return 0;
                }

                @Override
                public boolean isSticky() {
                    return false;
                }
            };
        }
        return delimiter;
    }


}
