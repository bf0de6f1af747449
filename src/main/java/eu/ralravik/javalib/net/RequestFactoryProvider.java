package eu.ralravik.javalib.net;

import eu.ralravik.javalib.net.client.RequestFactory;

public interface RequestFactoryProvider {

    RequestFactory get();

    /**
     * A factory whose requests go through a response cache.
     */
    RequestFactory getWithCache();
}
