/*
 * Write side of a fragment model; FragmentModelImpl stores the data and notifies its listener.
 */
package eu.ralravik.javalib.mvp.fragment.model;

public interface FragmentModelUpdater<D> {

    void setData(D data);
}
