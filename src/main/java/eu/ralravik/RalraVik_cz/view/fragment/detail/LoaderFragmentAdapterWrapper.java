package eu.ralravik.RalraVik_cz.view.fragment.detail;

import android.content.Context;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.view.fragment.LoaderFragmentAdapter;

/**
 * Passes the loader calls to the wrapped adapter. Arguments of another kind of page (say a
 * player's while a match is shown) are not checked by the wrapped adapter, which could not read
 * them: they are never equal, so the fragment makes a new adapter for them.
 */
class LoaderFragmentAdapterWrapper<A extends LoaderFragmentAdapter> {

    protected final A adapter;
    private final FragmentFactory.PageType pageType;

    LoaderFragmentAdapterWrapper(A adapter) {
        this.adapter = adapter;
        // The adapter's own arguments tell which kind of page it shows.
        Bundle ownArguments = new Bundle();
        adapter.onSaveInstanceState(ownArguments);
        this.pageType = FragmentFactory.getPageType(ownArguments);
    }

    @SuppressWarnings("unchecked")
    public AbstractLoader makeLoader(Context context) {
        return adapter.makeLoader(context);
    }

    public int getLoaderId() {
        return adapter.getLoaderId();
    }

    @SuppressWarnings("unchecked")
    public void setData(Object data) {
        adapter.setData(data);
    }

    public boolean hasData() {
        return adapter.hasData();
    }

    public void validateArguments(Bundle arguments) {
        if (FragmentFactory.getPageType(arguments) == pageType) {
            adapter.validateArguments(arguments);
        }
    }

    public boolean compareArguments(Bundle arguments) {
        return FragmentFactory.getPageType(arguments) == pageType && adapter.compareArguments(arguments);
    }

    public void onSaveInstanceState(Bundle outState) {
        adapter.onSaveInstanceState(outState);
    }
}
