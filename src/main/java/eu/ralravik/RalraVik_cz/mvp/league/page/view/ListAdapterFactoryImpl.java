/*
 * Builds the league page content adapter. The list starts with a header-sized placeholder row,
 * followed by one ContentViewListItem for each ViewFill in the section data. All items share one
 * FakeAdapter, told that one leading row is fake. The placeholder asks the HeaderHeightProvider
 * for its height whenever it is drawn.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import eu.ralravik.RalraVik_cz.FakeAdapter;
import eu.ralravik.RalraVik_cz.mvp.view.ListAdapterFactory;
import eu.ralravik.RalraVik_cz.view.DrawViewFiller;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a league page's content list. The list scrolls under the page header (which holds the
 * menu at its bottom), so its first row is an empty placeholder as tall as the header; the
 * section's rows follow.
 */
public class ListAdapterFactoryImpl implements ListAdapterFactory<ListAdapter, Object> {

    /**
     * Supplies the header's and the menu's current heights; the placeholder reads the header
     * height each time it is filled.
     */
    public interface HeaderHeightProvider {
        int getHeaderHeight();

        int getMenuHeight();
    }

    /**
     * Number of leading rows that are placeholders rather than section content; handed to
     * FakeAdapter.
     */
    private static final int PLACEHOLDER_COUNT = 1;

    private final int sportId;
    private final HeaderHeightProvider headerHeightProvider;
    private final DrawViewFiller.OnMatchPointerClickedListener drawMatchPointerClickedListener;

    public ListAdapterFactoryImpl(int sportId, HeaderHeightProvider headerHeightProvider,
                                  DrawViewFiller.OnMatchPointerClickedListener drawMatchPointerClickedListener) {
        this.sportId = sportId;
        this.headerHeightProvider = headerHeightProvider;
        this.drawMatchPointerClickedListener = drawMatchPointerClickedListener;
    }

    @Override
    public ListAdapter makeAdapter(ListAdapter oldAdapter, Context context, Object data) {
        List<ContentViewListItem> items = new ArrayList<>();
        // An existing ContentAdapter is reused with its items replaced; anything else, including
        // null, is replaced by a new, empty one.
        ContentAdapter adapter = oldAdapter instanceof ContentAdapter
                ? (ContentAdapter) oldAdapter : new ContentAdapter(context, new ArrayList<ContentViewListItem>());
        // A new FakeAdapter wrapping the adapter is made on every call and passed to each item.
        FakeAdapter fakeAdapter = new FakeAdapter(adapter);
        fakeAdapter.setFakeItemsCount(PLACEHOLDER_COUNT);

        // Items are numbered in order. The placeholder is 0 and section rows start at 1, so three
        // rows get 1, 2 and 3.
        int position = 0;
        items.add(new ContentViewListItem(position++, new HeaderPlaceholder(), context, fakeAdapter, sportId,
                drawMatchPointerClickedListener));
        // Data that is not a List gives only the placeholder. List elements that are not ViewFill
        // are skipped without using a position.
        if (data instanceof List) {
            for (Object row : (List<?>) data) {
                if (row instanceof ViewFiller.ViewFill) {
                    items.add(new ContentViewListItem(position++, (ViewFiller.ViewFill) row, context, fakeAdapter, sportId,
                            drawMatchPointerClickedListener));
                }
            }
        }
        adapter.setItems(items);
        return adapter;
    }

    private static final class ContentAdapter extends DataAdapter<ContentViewListItem> {

        ContentAdapter(Context context, List<ContentViewListItem> items) {
            // The view type count comes from TabListableInterface.ViewType, shared with tab list
            // rows.
            super(context, items, TabFragment.TabListableInterface.ViewType.getCount());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each item produces its own view, reusing convertView where it can.
            return getItem(position).getView(layoutInflater, convertView, parent);
        }
    }

    /**
     * The empty row under the header; its height follows the header's, which is known only once
     * the header is laid out.
     */
    private final class HeaderPlaceholder implements DataAdapter.FakeRowPlaceHolder {

        @Override
        public View fillView(ViewFiller.Settings settings) {
            View view = settings.convertView();
            if (view == null) {
                view = new View(settings.context());
            }
            // The height is read on every fill, so a recycled placeholder picks up a changed
            // header height.
            int height = headerHeightProvider.getHeaderHeight();
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
            return view;
        }

        @Override
        public ViewFiller.ViewModel viewModel() {
            // The placeholder has no view model.
            return null;
        }
    }
}
