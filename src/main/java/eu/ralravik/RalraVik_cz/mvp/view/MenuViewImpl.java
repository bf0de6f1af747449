/*
 * Vertical layout that renders a hierarchical tab menu as stacked rows built by a CustomTabhost
 * helper. update opens the given path and rebuilds the rows only when renderMenu reports that the
 * menu or its final tab changed; otherwise it reopens the path on the last rendered menu. When the
 * final tab instance changes, onTabChanged forwards the old and new tab to the listener. lastMenu,
 * lastOpenPath, oldFinalTab and finalTab carry state between calls.
 */
package eu.ralravik.RalraVik_cz.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import eu.ralravik.RalraVik_cz.view.CustomTabhost;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.tabMenu.MenuTabListableImpl;
import eu.ralravik.javalib.mvp.menu.model.MenuData;
import eu.ralravik.javalib.mvp.menu.model.MenuViewListener;
import eu.ralravik.javalib.mvp.menu.model.TabOpenPathTracker;
import eu.ralravik.javalib.mvp.menu.view.MenuComparator;
import eu.ralravik.javalib.mvp.menu.view.MenuComparatorImpl;
import eu.ralravik.javalib.mvp.menu.view.MenuView;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.OnTabChangedListener;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.HashMap;
import java.util.Map;

public class MenuViewImpl extends LinearLayout implements MenuView, OnTabChangedListener {

	private Menu lastMenu;
	private MenuViewListener viewListener;
	private CustomTabhost.TabsHelper tabhost;
	private Map<Integer, Integer> lastOpenPath;
	private Tab oldFinalTab;
	private Tab finalTab;
	private MenuComparator menuComparator;

	public MenuViewImpl(Context context) {
		super(context);
		init();
	}

	public MenuViewImpl(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		menuComparator = new MenuComparatorImpl();
		tabhost = CustomTabhost.makeTabhost(this, MenuTabListable.class, getContext());
		tabhost.setOnTabChangedListener(this);
		setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * Replaces the tab helper and re-registers the listener; existing rows stay until the next
	 * rebuild.
	 */
	public void setTabPrototype(Class<? extends eu.ralravik.RalraVik_cz.view.tabMenu.MenuTabListable> listableClass) {
		tabhost = CustomTabhost.makeTabhost(this, listableClass, getContext());
		tabhost.setOnTabChangedListener(this);
	}

	@Override
	public void update(MenuData hierarchicalData) {
		Map<Integer, Integer> openPath = hierarchicalData.openPath();
		Menu menu = hierarchicalData.menu();

		if (renderMenu(openPath, menu)) {
			lastMenu = menu;
			// Copied so that later changes to the caller's map do not alter the stored path.
			lastOpenPath = new HashMap<Integer, Integer>(openPath);
			tabhost.open(openPath, menu);
			generateMenu();
		} else {
			// Unchanged menu: the path is applied to the already rendered menu and no rows are
			// rebuilt.
			tabhost.open(openPath, lastMenu);
		}

		oldFinalTab = finalTab;
		finalTab = tabhost.getFinalTab();

		// Compared by identity, so the listener fires only when a different Tab instance becomes
		// final.
		if (oldFinalTab != finalTab) {
			onTabChanged(finalTab);
		}
	}


	private boolean renderMenu(Map<Integer, Integer> openPath, Menu menu) {
		// True on the first call (lastOpenPath null), when the comparator reports a change, or
		// when a previous menu exists and compareFinalTabs returns false.
		return !(!menuComparator.hasChanged(menu, openPath) && lastOpenPath != null && (lastMenu == null || menuComparator.compareFinalTabs(menu, lastMenu, openPath)));
	}

	private void generateMenu() {
		HashMap<Integer, MenuTabListableImpl> menuList = tabhost.getMenuList();

		removeAllViews();

		int menuListSize = menuList.size();

		Tab topTab = tabhost.getTopTab();
		// Rows are added only if the top tab's parent menu has at least one tab; otherwise the
		// view is left empty.
		boolean renderMenu = topTab != null && topTab.getParentMenu().getMenuTabs().size() > 0;

		if (renderMenu) {
			int menuDeep = 0;
			for (MenuTabListableImpl impl : menuList.values()) {
				// Rows are fetched by key in depth order, so the map keys must run from 0 to
				// size-1. With three rows, keys 0, 1 and 2 are added and row 2 gets the top tab's
				// background.
				ViewGroup vg = menuList.get(menuDeep).getContainer();
				menuDeep++;
				if (menuDeep == menuListSize) {
					vg.setBackgroundResource(topTab.getBackground());
				}
				addView(vg);
			}
		} else {
			requestLayout();
		}

		// Measures with the layout params' size as an exact spec (unspecified for match-parent or
		// wrap-content), so the new rows are sized at once.
		measureView(this); // force measure
	}

	private void measureView(ViewGroup vg) {
		ViewGroup.LayoutParams vlp = vg.getLayoutParams();
		vg.measure(sizeSpec(vlp.width), sizeSpec(vlp.height));
	}

	/**
	 * match_parent and wrap_content are negative constants, which sends them to the unspecified
	 * branch.
	 */
	private static int sizeSpec(int size) {
		if (size >= 0) {
			return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
		}
		return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
	}

	@Override
	public void setListener(MenuViewListener listener) {
		viewListener = listener;
	}

	@Override
	public void onTabChanged(Tab tab) {
		if (viewListener != null) {
			// Nothing happens without a listener; rows are rebuilt first if the helper reports
			// that the stored path needs rendering.
			if (tabhost.needRender(lastOpenPath)) {
				generateMenu();
			}
			viewListener.onTabSelected(oldFinalTab, tab);
		}
	}

	@Override
	public void setTabOpenTabs(HashMap<Integer, Integer> tabs) {
		tabhost.setOpenTabs(tabs);
	}

	@Override
	public TabOpenPathTracker getTabOpenPathTracker() {
		return tabhost.getTabOpenPathTracker();
	}


	public static class MenuTabListable extends MenuTabListableImpl implements TabFragment.TabListableInterface {

		@Override
		public View fillView(TabFragment.DetailTabSettings settings) {
			// Returns the row container itself. viewModel throws, so this type must not be used
			// where a view model is needed.
			return container;
		}

		@Override
		public ViewFiller.ViewModel viewModel() {
			throw new RuntimeException();
		}

		@Override
		public ViewType getViewType() {
			return ViewType.MENU_TAB;
		}
	}
}
