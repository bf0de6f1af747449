/*
 * Fluent builder for StickyListFragmentViewImpl. The list view and adapter factory are required,
 * and the selector defaults to the listview_selector drawable. A missing empty screen manager is
 * replaced by a DummyEmptyScreenManager at build time.
 */
package eu.ralravik.RalraVik_cz.mvp.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.event.list.DummyEmptyScreenManager;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenManager;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class StickyListFragmentViewBuilder<A extends StickyListHeadersAdapter, D> {

	private StickyListHeadersListView listView;
	private ListAdapterFactory<A, D> listAdapterFactory;
	private int listviewSelector = R.drawable.listview_selector;
	private EmptyScreenManager emptyScreenManager;

	public StickyListFragmentViewBuilder<A, D> setListviewSelector(int listviewSelector) {
		this.listviewSelector = listviewSelector;
		return this;
	}

	public StickyListFragmentViewBuilder<A, D> setListView(StickyListHeadersListView listView) {
		this.listView = listView;
		return this;
	}

	public StickyListFragmentViewBuilder<A, D> setListAdapterFactory(ListAdapterFactory<A, D> listAdapterFactory) {
		this.listAdapterFactory = listAdapterFactory;
		return this;
	}

	public StickyListFragmentViewImpl<A, D> build() {
		boolean hasAdapterFactory = listAdapterFactory != null;
		boolean hasListView = listView != null;

		// Fails when either required part is missing, and the message reports which one.
		if(!hasListView || !hasAdapterFactory) {
			throw new IllegalArgumentException(
					"Builder hasn`t set expected arguments" +
					"hasAdapterFactory(" + hasAdapterFactory + ")," +
					"hasListView(" + hasListView + ")"
			);
		}

		// A selector id of 0 means no selector, so a transparent drawable is set instead.
		if(listviewSelector != 0) {
			listView.setSelector(listviewSelector);
		} else {
			listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		}

		if(emptyScreenManager == null) {
			emptyScreenManager = new DummyEmptyScreenManager();
		}

		return new StickyListFragmentViewImpl<A, D>(listView, listAdapterFactory, emptyScreenManager);
	}

	/**
	 * Returns void, so it cannot be chained with the other setters; it must be called before build
	 * to take effect.
	 */
	public void setEmptyScreenManager(EmptyScreenManager emptyScreenManager) {
		this.emptyScreenManager = emptyScreenManager;
	}
}
