package eu.ralravik.javalib.data.context;

/**
 * Keeps the data contexts of one kind and gives each holder the context that serves it.
 */
public interface ContextManager {

    /**
     * @return true when this manager serves holders like the given one
     */
    boolean resolveHolder(ContextHolder holder);

    void register(ContextHolder contextHolder);

    void unregister(ContextHolder contextHolder);

    /**
     * Drops every context.
     */
    void clear();

    void notifyAppSetupChange(AppDataSetup newDataSetup);
}
