package eu.ralravik.javalib.entryPoint;

/**
 * Something the app must have loaded before it starts, e.g. the remote config or the sport list.
 * Features of a lower priority load first.
 */
public interface Feature {

    /**
     * Starts loading; the listener hears once when the feature is ready or has failed.
     */
    void load(Listener listener);

    void onStop();

    int getPriority();

    String getTag();
}
