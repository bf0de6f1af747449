package eu.ralravik.RalraVik_cz.mvp.view;

import android.os.Bundle;

/**
 * Reads a fragment's typed arguments from a bundle and writes them back.
 */
public interface FragmentArgumentsFactory<A> {

    A makeArguments(Bundle arguments);

    void saveToHolder(A arguments, Bundle toSave);

    /**
     * @return true when the bundle holds the same arguments
     */
    boolean compare(A arguments, Bundle holder);
}
