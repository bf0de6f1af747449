/*
 * Builds a row of tab views inside a ViewGroup from the adapter's sorted detail tabs and tracks
 * which one is selected. The constructor fills the row at once and keys each Tab by its position,
 * so a key also indexes the matching child view of the host. A click or a selectTab call records
 * the tab's ident, moves the selected state from the previous view to the new one and reports the
 * tab to ParentFragment.onTabChanged.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.sportList.Sport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabsHelper {
	private final ViewGroup mTabHost;
	/**
	 * Holds the ident of the selected tab, not a position; it is null until the first selection.
	 */
	private String selPosition;
	private HashMap<Integer, Tab> tabs; // id x odkaz na detametry TODO zmensit

	private View selectedTab = null;
	private final ParentFragmentAdapter<?> event;
	private final Sport eventSport;
	private final LayoutInflater layoutInflater;
    private final ParentFragment parentFragment;

    TabsHelper(ParentFragment parentFragment, ViewGroup tabHost, ParentFragmentAdapter<?> eventAdapter) {
        this.parentFragment = parentFragment;
		mTabHost = tabHost;
		event = eventAdapter;
		eventSport = eventAdapter.getSport();
		tabs = new HashMap<>();
		layoutInflater = (LayoutInflater) App.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initTabs();
	}

	/**
	 * Only the previous view is cleared, so at most one view is marked selected while selection
	 * goes through this method.
	 */
	void selectTab(Tab tab, View view) {
		if (selectedTab != null) {
			selectedTab.setSelected(false);
		}
		selectedTab = view;
		view.setSelected(true);
		parentFragment.onTabChanged(tab);
	}

	/**
	 * Linear search by ident; returns null before any selection or when the selected ident is not
	 * among the current tabs.
	 */
	Tab getCurrentTab() {
		for (Tab tab : tabs.values()) {
			if (tab.getIdent().equals(selPosition)) {
				return tab;
			}

		}
		return null;
	}

	void selectTab(int position, Tab tab) {
		selPosition = tab.getIdent();
		View view = mTabHost.getChildAt(position);
		selectTab(tab, view);
	}

	/**
	 * Matches by reference, not equals: with tabs {0:A, 1:B}, asking for B selects position 1, and
	 * an unknown tab falls back to position 0.
	 */
	Tab selectTabOrDefault(Tab tab) {
		for (Map.Entry<Integer, Tab> tabEntry: tabs.entrySet()) {
			Tab tabValue = tabEntry.getValue();
			if (tabValue == tab) {
				selectTab(tabEntry.getKey(), tabValue);
				return tabValue;
			}
		}
		Tab tab0 = tabs.get(0);
		selectTab(0, tab0);
		return tab0;
	}

	private void initTabs() {
		// Without a fragment view there is no row to fill, so the map stays empty.
		if (parentFragment.getView() == null) {
            return;
        }

		clearAllTabs();
		// go through all detail tabs and create them
		List<? extends Tab> tabs = event.getSortedDetailTabs();
		int i = 0;
		for (final Tab tab : tabs) {
			this.tabs.put(i, tab);
			// Views are added in the same order as the keys, so getChildAt(i) returns the view of
			// tabs.get(i).
			mTabHost.addView(setupTab(mTabHost, tab.getTitle(eventSport), i, tab));
			++i;
		}
	}

	View setupTab(ViewGroup viewGroup, final String tag, final int pos, final Tab detailTab) {
		final View view = createTabView(viewGroup, tag);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Analytics.getInstance().trackDetailTab(eventSport.getId(), detailTab.getAnalyticsEventType(), detailTab.getAnalyticsTabId());
				selectTab(pos, detailTab);
			}
		});

		return view;
	}

	private View createTabView(ViewGroup tabs, final String text) {
		final View tabView = layoutInflater.inflate(R.layout.fcl_menu_tab, tabs, false);
		final TextView tv = (TextView) tabView.findViewById(R.id.tabsText);
		tv.setText(text);
		return tabView;
	}

	private void clearAllTabs() {
		mTabHost.removeAllViews();
		tabs = new HashMap<>();
	}

}
