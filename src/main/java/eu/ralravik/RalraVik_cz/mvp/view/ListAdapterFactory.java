package eu.ralravik.RalraVik_cz.mvp.view;

import android.content.Context;

/**
 * Makes the list adapter for new data; it may update and return the old adapter.
 */
public interface ListAdapterFactory<A, D> {
    A makeAdapter(A oldAdapter, Context context, D data);
}
