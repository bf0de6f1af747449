package eu.ralravik.javalib.entryPoint;

public interface LoadController {

    /**
     * Loads the features, group by group in rising priority, and reports to the listener once all
     * are ready or one has failed. Ignored while an earlier wait runs.
     */
    void waitFor(Listener listener, Feature... features);

    void stop();

    boolean isStopped();

    boolean isWaiting();
}
