package eu.ralravik.RalraVik_cz.view.fragment;

import android.content.Context;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.loader.AbstractLoader;

/**
 * What a fragment loads and how its arguments are kept: it makes the loader, holds the loaded
 * data and writes its arguments back into a bundle that rebuilds it.
 */
public interface LoaderFragmentAdapter<T> {

    AbstractLoader<T> makeLoader(Context context);

    int getLoaderId();

    void setData(T data);

    boolean hasData();

    /**
     * Throws IllegalStateException when the arguments lack what the adapter needs.
     */
    void validateArguments(Bundle arguments);

    /**
     * True when the arguments describe what this adapter already shows.
     */
    boolean compareArguments(Bundle arguments);

    void onSaveInstanceState(Bundle outState);
}
