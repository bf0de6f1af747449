/*
 * Contract a detail content type fulfils for ParentFragment: besides the loader parts inherited
 * from LoaderFragmentAdapter, it supplies the header layout and content, the tab list and per-tab
 * arguments, and the action bar and help screen content.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail;

import android.os.Bundle;
import android.view.View;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.appLinks.AppLinksLocalIndexer;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.FragmentScrollWrapperView;
import eu.ralravik.RalraVik_cz.view.fragment.LoaderFragmentAdapter;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;

import java.util.List;

public interface ParentFragmentAdapter<T> extends LoaderFragmentAdapter<T> {

	int getHeaderLayoutId();

	View fillHeaderView(EventListAdapter.EventListSettings settings);

	void fillDetailView(FragmentScrollWrapperView contentView);

	/**
	 * ParentFragment hides loading and notifies the tab fragment only when this returns true.
	 */
	boolean onLoadFinished(ParentFragment parentFragment, T data);

	/**
	 * Used only when no tab was restored or requested.
	 */
	Tab getDefaultTab();

	List<? extends Tab> getSortedDetailTabs();

	Bundle makeTabArguments(Tab tab);

	AppLinksLocalIndexer.IndexableHolder getIndexableHolder();

	void showHelpScreen();

	void fillActionBar(ActionBarFiller filler);

	void clearActionBar(ActionBarFiller filler);

	Sport getSport();

	void onTabUnselected(Tab tab);

	void onTabSelected(Tab tab);
}
