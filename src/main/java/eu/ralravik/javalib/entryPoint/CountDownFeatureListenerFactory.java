package eu.ralravik.javalib.entryPoint;

public interface CountDownFeatureListenerFactory {

    /**
     * A listener that passes results and the expiry on to the given listener.
     */
    CountDownListener make(Listener listener);
}
