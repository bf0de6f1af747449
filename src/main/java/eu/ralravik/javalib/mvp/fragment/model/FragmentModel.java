package eu.ralravik.javalib.mvp.fragment.model;

/**
 * Data shown by a fragment presenter. S is the state type of the presenters built on the model,
 * so a model and a view of different state types cannot be paired.
 */
public interface FragmentModel<S, D> {

    interface OnDataChangeListener<D> {
        void onDataChanged(D data);
    }

    D getData();

    boolean hasData();

    /**
     * One listener at a time; a new one replaces the previous.
     */
    void setOnDataChangeListener(OnDataChangeListener<D> listener);
}
