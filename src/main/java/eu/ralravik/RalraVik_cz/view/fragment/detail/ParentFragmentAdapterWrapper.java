/*
 * Forwards every ParentFragmentAdapter call unchanged to the inherited adapter field, passing each
 * argument through and returning the delegate's result as is. The constructor hands the wrapped
 * adapter to LoaderFragmentAdapterWrapper. No method here adds state, checks or reordering, so
 * behaviour, including any exception or null result, is exactly that of the delegate.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail;

import android.os.Bundle;
import android.view.View;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.appLinks.AppLinksLocalIndexer;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.FragmentScrollWrapperView;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;

import java.util.List;

class ParentFragmentAdapterWrapper<T> extends LoaderFragmentAdapterWrapper<ParentFragmentAdapter<T>> implements ParentFragmentAdapter<T> {


    /**
     * Every method below dereferences the adapter field, so it has to hold an object before any
     * call is made.
     */
    public ParentFragmentAdapterWrapper(ParentFragmentAdapter<T> parentFragmentAdapter) {
        super(parentFragmentAdapter);
    }

    @Override
    public Sport getSport() {
        return adapter.getSport();
    }

    @Override
    public void showHelpScreen() {
        adapter.showHelpScreen();
    }

    @Override
    public int getHeaderLayoutId() {
        return adapter.getHeaderLayoutId();
    }

    @Override
    public List<? extends Tab> getSortedDetailTabs() {
        return adapter.getSortedDetailTabs();
    }

    @Override
    public void onTabUnselected(Tab tab) {
        adapter.onTabUnselected(tab);
    }

    @Override
    public void onTabSelected(Tab tab) {
        adapter.onTabSelected(tab);
    }

    @Override
    public AppLinksLocalIndexer.IndexableHolder getIndexableHolder() {
        return adapter.getIndexableHolder();
    }

    @Override
    public void fillDetailView(FragmentScrollWrapperView fcl_menu_more) {
        adapter.fillDetailView(fcl_menu_more);
    }

    @Override
    public void fillActionBar(ActionBarFiller actionBarFiller) {
        adapter.fillActionBar(actionBarFiller);
    }

    @Override
    public void clearActionBar(ActionBarFiller actionBarFiller) {
        adapter.clearActionBar(actionBarFiller);
    }

    @Override
    public View fillHeaderView(EventListAdapter.EventListSettings settings) {
        return adapter.fillHeaderView(settings);
    }

    @Override
    public Bundle makeTabArguments(Tab tab) {
        return adapter.makeTabArguments(tab);
    }

    @Override
    public boolean onLoadFinished(ParentFragment tabFragment, T data) {
        // The boolean comes straight from the delegate; when the delegate is
        // EventFragmentAdapterImpl it tells whether the tab requested by the load was among the
        // tabs actually loaded.
        return adapter.onLoadFinished(tabFragment, data);
    }

    @Override
    public Tab getDefaultTab() {
        return adapter.getDefaultTab();
    }
}
