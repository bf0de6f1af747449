package eu.ralravik.javalib.mvp.fragment.model;

/**
 * Keeps the last data given to setData and passes each new one to the listener. One instance
 * serves as both the model a presenter reads and the updater a loader writes.
 */
public class FragmentModelImpl<S, D> implements FragmentModel<S, D>, FragmentModelUpdater<D> {

    private D data;
    private OnDataChangeListener<D> listener;

    @Override
    public void setData(D data) {
        this.data = data;
        if (listener != null) {
            listener.onDataChanged(data);
        }
    }

    @Override
    public D getData() {
        return data;
    }

    @Override
    public boolean hasData() {
        return data != null;
    }

    @Override
    public void setOnDataChangeListener(OnDataChangeListener<D> listener) {
        this.listener = listener;
    }
}
