/*
 * Keeps the value in a volatile field, so a write on one thread shows on others.
 */
package eu.ralravik.RalraVik_cz.net.updater.request;

public class DataHolderImpl<T> implements DataHolder<T> {

    private volatile T data;

    @Override
    public T getData() {
        return data;
    }

    @Override
    public void setData(T data) {
        this.data = data;
    }
}
