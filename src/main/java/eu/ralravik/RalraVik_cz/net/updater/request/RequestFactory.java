package eu.ralravik.RalraVik_cz.net.updater.request;

import eu.ralravik.javalib.net.Request;

/**
 * Makes the request of a RequestUpdater; called for every download, so the request may differ
 * each time (e.g. the current set of followed teams).
 */
public interface RequestFactory {
    Request makeRequest();
}
