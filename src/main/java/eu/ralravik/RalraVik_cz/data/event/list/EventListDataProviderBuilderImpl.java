/*
 * Accumulates list rows in the order they are added; the typed add wraps a view type, model and
 * manager together. build freezes the current rows into a DataProvider, which the adapter reads by
 * position. Each provider gets its own copy of the list, so the builder can keep adding rows
 * afterwards without changing providers already built.
 */
package eu.ralravik.RalraVik_cz.data.event.list;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rows of the types LEAGUE_HEADER head the rows after them; the built provider is a snapshot.
 */
public class EventListDataProviderBuilderImpl implements EventListDataProviderBuilder {

    private final List<EventListAdapter.EventListViewListable> rows = new ArrayList<>();

    @Override
    public <T> EventListDataProviderBuilder add(EventListAdapter.ViewType viewType, T model, ConvertViewManager<T> convertViewManager) {
        // Stores the view type, manager and model as one EventListViewListable, so both add
        // methods leave the same kind of entry.
        rows.add(new EventListViewListableWrapper<>(viewType, convertViewManager, model));
        return this;
    }

    @Override
    public EventListDataProviderBuilder add(EventListAdapter.EventListViewListable row) {
        rows.add(row);
        return this;
    }

    @Override
    public EventListAdapter.DataProvider build() {
        // The copy keeps rows added to this builder after build out of providers that were already
        // returned.
        return new DataProviderImpl(new ArrayList<>(rows));
    }

    private static final class DataProviderImpl implements EventListAdapter.DataProvider {
        private final List<EventListAdapter.EventListViewListable> rows;

        private DataProviderImpl(List<EventListAdapter.EventListViewListable> rows) {
            this.rows = Collections.unmodifiableList(rows);
        }

        @Override
        public int count() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the row's model, not the row wrapper; getViewListable returns the wrapper.
            return rows.get(position).getModel();
        }

        @Override
        public EventListAdapter.EventListViewListable getViewListable(int position) {
            return rows.get(position);
        }

        @Override
        public boolean isHeader(int position) {
            // A header is recognised by view type alone, so a row added through the
            // single-argument add counts as a header only if it reports LEAGUE_HEADER.
            return rows.get(position).getViewType() == EventListAdapter.ViewType.LEAGUE_HEADER;
        }
    }
}
