/*
 * Delegates every LoaderManager call to the wrapped manager. The three calls that create, restart
 * or destroy a loader first log a DEBUG line under the "Loaders" tag naming the owner and the
 * loader id; lookups and the other calls pass through without logging.
 */
package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * The loader manager handed out by LsFragmentActivity and LsFragment. It passes every call to the
 * support loader manager and writes the loader traffic of its owner to the debug log.
 */
public class SupportLoaderManagerWrapper extends LoaderManager {

    private final LoaderManager loaderManager;
    private final String owner;

    public SupportLoaderManagerWrapper(LoaderManager loaderManager, Context context) {
        this.loaderManager = loaderManager;
        // The owner is the context's simple class name, for example the activity's class, or
        // "unknown" when the context is null.
        this.owner = context != null ? context.getClass().getSimpleName() : "unknown";
    }

    @Override
    public <D> Loader<D> initLoader(final int id, Bundle args, LoaderCallbacks<D> callback) {
        Kocka.log(Level.DEBUG, logManager -> logManager.log("Loaders", owner + " initLoader " + id));
        // The wrapped manager's loader is returned, so callers get the same object they would get
        // without the wrapper.
        return loaderManager.initLoader(id, args, callback);
    }

    @Override
    public <D> Loader<D> restartLoader(final int id, Bundle args, LoaderCallbacks<D> callback) {
        Kocka.log(Level.DEBUG, logManager -> logManager.log("Loaders", owner + " restartLoader " + id));
        return loaderManager.restartLoader(id, args, callback);
    }

    @Override
    public void destroyLoader(final int id) {
        Kocka.log(Level.DEBUG, logManager -> logManager.log("Loaders", owner + " destroyLoader " + id));
        loaderManager.destroyLoader(id);
    }

    @Override
    public <D> Loader<D> getLoader(int id) {
        // Not logged; LoaderManagerProxy calls this on each fragment start, stop and visibility
        // change.
        return loaderManager.getLoader(id);
    }

    @Override
    public void markForRedelivery() {
        loaderManager.markForRedelivery();
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        loaderManager.dump(prefix, fd, writer, args);
    }

    @Override
    public boolean hasRunningLoaders() {
        return loaderManager.hasRunningLoaders();
    }
}
