package eu.ralravik.RalraVik_cz.net.updater.request;

/**
 * Keeps the last data an updater produced.
 */
public interface DataHolder<T> {

    T getData();

    void setData(T data);
}
