/*
 * Wraps the results of one search and converts them into adapter items. Results are emitted in the
 * given order, with a delimiter item wherever the kind changes, and an empty result list becomes a
 * single message row. Grouping therefore depends on the caller passing results already ordered by
 * kind. Subclasses reuse this conversion with a different empty message.
 */
package eu.ralravik.RalraVik_cz.data.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.view.delimiter.DelimiterFactoryImpl;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one search answer: competitions, then teams, then players, with a delimiter between
 * the groups; a message row when nothing was found.
 */
public class SearchResultList {

    private final List<SearchResultAdapterItem> results;
    private final String emptyMessage;

    public SearchResultList(List<SearchResultAdapterItem> results) {
        this(results, Translate.get("TRANS_SEARCH_NO_MATCH"));
    }

    /**
     * Lets a subclass supply its own text for the empty case.
     */
    protected SearchResultList(List<SearchResultAdapterItem> results, String emptyMessage) {
        this.results = results;
        this.emptyMessage = emptyMessage;
    }

    public List<SearchResultAdapterItem> getResults() {
        return results;
    }

    public boolean isEmpty() {
        return results.isEmpty();
    }

    /**
     * A new list on each call: the adapter refills the list it was given.
     */
    public List<DataAdapter.AdapterItem> getAdapterItems() {
        List<DataAdapter.AdapterItem> items = new ArrayList<>();
        if (results.isEmpty()) {
            items.add(new MessageItem(emptyMessage));
            return items;
        }
        SearchResultAdapterItem.Kind lastKind = null;
        for (SearchResultAdapterItem result : results) {
            // A delimiter goes only between neighbours of different kinds and never comes first.
            // Kinds T, T, P, X give T, T, delimiter, P, delimiter, X, while unsorted input such as
            // T, P, T gets two delimiters.
            if (lastKind != null && lastKind != result.getKind()) {
                items.add(DelimiterFactoryImpl.INSTANCE.makeAdapterItem());
            }
            items.add(result);
            lastKind = result.getKind();
        }
        return items;
    }

    static final class MessageItem implements DataAdapter.AdapterItem {
        private final String message;

        MessageItem(String message) {
            this.message = message;
        }

        @Override
        public int getViewType() {
            // MESSAGE is numbered one past the search types, so a message row never reuses a
            // result or delimiter view.
            return SearchViewTypes.MESSAGE.getId();
        }

        @Override
        public long getItemId() {
            // The id comes from the message hash, and a null message gives 0.
            return message == null ? 0 : message.hashCode();
        }

        @Override
        public boolean isSticky() {
            return false;
        }

        @Override
        public View getView(LayoutInflater layoutInflater, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = layoutInflater.inflate(R.layout.search_message_row, parent, false);
            }
            ((TextView) view.findViewById(R.id.text)).setText(message);
            return view;
        }
    }
}
