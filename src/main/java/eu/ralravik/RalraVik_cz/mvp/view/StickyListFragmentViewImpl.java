/*
 * List-based fragment view over a StickyListHeadersListView. update asks the factory for an
 * adapter for the new data and switches between the list and the empty screen. It then either
 * notifies the reused adapter or sets the new one while keeping the scroll position. Once the
 * proxy enables them, clicks on items and on EventListAdapter section headers are forwarded to the
 * presenter's listener. saveState and restoreState keep the wrapped list's instance state in the
 * state bundle.
 */
package eu.ralravik.RalraVik_cz.mvp.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenManager;
import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.fragment.view.FragmentActionListener;
import eu.ralravik.javalib.mvp.fragment.view.FragmentListViewProxy;
import eu.ralravik.javalib.mvp.fragment.view.FragmentView;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class StickyListFragmentViewImpl<A extends StickyListHeadersAdapter, D> implements FragmentView<Bundle, D> {

	final private StickyListHeadersListView listView;
	private final ListAdapterFactory<A, D> listAdapterFactory;
	private final Context context;
	private A adapter;
	/**
	 * Pending list position to apply at the next adapter swap; null when none is waiting.
	 */
	private Parcelable listViewState;
	private FragmentActionListener presenterOnItemClickListener;

	private final EmptyScreenManager emptyScreenManager;

	private final String ARG_LISTVIEW_STATE = "ARG_LISTVIEW_STATE";

	StickyListFragmentViewImpl(StickyListHeadersListView listView,
							   ListAdapterFactory<A, D> listAdapterFactory,
							   EmptyScreenManager emptyScreenManager) {
		this.context = listView.getContext();
		this.listAdapterFactory = listAdapterFactory;
		this.listView = listView;
		this.emptyScreenManager = emptyScreenManager;
		// Content scrolls beneath the sticky headers, and item dividers are removed.
		listView.setDrawingListUnderStickyHeader(true);
		listView.setAreHeadersSticky(true);
		listView.setDivider(null);

	}

	@Override
	public void update(D data) {
		final A oldAdapter = adapter;
		// The previous adapter is passed so the factory may return it again; it is null on the
		// first call or after resetList.
		adapter = listAdapterFactory.makeAdapter(oldAdapter, context, data);
		if (adapter.isEmpty()) {
			listView.setVisibility(View.GONE);
			emptyScreenManager.show();
		} else {
			emptyScreenManager.hide();
			listView.setVisibility(View.VISIBLE);
		}
		// Same BaseAdapter instance: only a refresh is needed and the list stays as it is. Every
		// other case, including a reused adapter that is not a BaseAdapter, goes through
		// setAdapter.
		if (oldAdapter == adapter && adapter instanceof BaseAdapter) {
			((BaseAdapter) adapter).notifyDataSetChanged();
		} else {
			// Captures the current position unless restoreState left one pending, then reapplies
			// it after the swap and clears it.
			if (listViewState == null) {
				listViewState = listView.getWrappedList().onSaveInstanceState();
			}
			listView.setAdapter(adapter);
			listView.getWrappedList().onRestoreInstanceState(listViewState);
			listViewState = null;
		}
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			final Adapter adapter = parent.getAdapter();
			if (adapter != null && presenterOnItemClickListener != null) {

				// The presenter receives the clicked item and its view type.
				presenterOnItemClickListener.onItemSelected(
						adapter.getItem(position),
						adapter.getItemViewType(position)
				);
			}
		}
	};


	private StickyListHeadersListView.OnHeaderClickListener onHeaderClickListener = new StickyListHeadersListView.OnHeaderClickListener() {
		@Override
		public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {


			// Header clicks are reported only for an EventListAdapter, since the section and
			// header type come from it.
			if (l.getAdapter() instanceof EventListAdapter) {
				EventListAdapter adapter = (EventListAdapter) l.getAdapter();

				if (adapter != null && presenterOnItemClickListener != null) {
					Object currentSection = adapter.getSections()[adapter.getSectionForPosition(itemPosition)];
					int type = adapter.getHeaderItemViewType(itemPosition);

					presenterOnItemClickListener.onItemSelected(
							currentSection,
                            type
					);
				}
			}
		}

	};

	/**
	 * Installed when click handling is turned off, in place of null.
	 */
	private StickyListHeadersListView.OnHeaderClickListener dummyOnHeaderClickListener = (l, header, itemPosition, headerId, currentlySticky) -> {
	};

	private FragmentListViewProxy listViewProxy = new FragmentListViewProxy() {
		@Override
		public void setListViewClickListener() {
			StickyListFragmentViewImpl.this.listView.setOnItemClickListener(onItemClickListener);
			StickyListFragmentViewImpl.this.listView.setOnHeaderClickListener(onHeaderClickListener);
		}

		@Override
		public void unsetListViewClickListener() {
			StickyListFragmentViewImpl.this.listView.setOnItemClickListener(null);
			StickyListFragmentViewImpl.this.listView.setOnHeaderClickListener(dummyOnHeaderClickListener);
		}

		@Override
		public boolean hasListView() {
			return true;
		}

	};


	@Override
	public void setListener(FragmentActionListener presenterOnItemClickListener) {
		this.presenterOnItemClickListener = presenterOnItemClickListener;
	}

	@Override
	public void saveState(State<Bundle> state) {
		final Parcelable lvState = listView.getWrappedList().onSaveInstanceState();
		state.getStorage().putParcelable(ARG_LISTVIEW_STATE, lvState);
	}

	@Override
	public void restoreState(State<Bundle> state) {
		// A saved position is applied now and also kept pending, so the next update reapplies it
		// after setting the adapter. Without one, selection moves to the top in a posted runnable.
		listViewState = state.getStorage().getParcelable(ARG_LISTVIEW_STATE);


		if (listViewState != null) {
			listView.getWrappedList().onRestoreInstanceState(listViewState);
		} else {
			listView.post(() -> {
				listView.setSelection(0);
			});
		}
	}

	@Override
	public void hideContent() {
		// INVISIBLE keeps the list's space in the layout, unlike the GONE used for empty data.
		listView.setVisibility(View.INVISIBLE);
	}

	public FragmentListViewProxy getListViewProxy() {
		return listViewProxy;
	}

	/**
	 * Forces the next update to take the setAdapter path, with the factory receiving null as the
	 * old adapter.
	 */
	public void resetList() {
		adapter = null;
		listView.setAdapter(null);
	}
}
