package eu.ralravik.javalib.data.context;

import eu.ralravik.javalib.net.updater.Callbacks;

/**
 * Asks for the data of a context and receives it. Subclasses carry what identifies the data.
 */
public interface ContextHolder<T> extends Callbacks<T> {

    /**
     * The context that served this holder is gone; its data will not come any more.
     */
    void onContextDestroyed();
}
