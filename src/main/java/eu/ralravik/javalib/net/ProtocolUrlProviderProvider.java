package eu.ralravik.javalib.net;

/**
 * Gives the provider that matches the current settings; the settings may change between calls.
 */
public interface ProtocolUrlProviderProvider {

    ProtocolUrlProvider get();
}
