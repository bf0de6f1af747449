package eu.ralravik.javalib.dependency;

public interface StateFactory<S> {

    /**
     * A new, empty state.
     */
    State<S> make();
}
