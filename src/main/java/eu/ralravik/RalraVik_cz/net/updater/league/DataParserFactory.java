package eu.ralravik.RalraVik_cz.net.updater.league;

import eu.ralravik.javalib.net.Response;

/**
 * Makes the parser of one response.
 */
public interface DataParserFactory<T> {

    DataParser<T> make(Response response);

    interface DataParser<T> {
        /**
         * Parses the response given to the factory; runs off the main thread.
         */
        T parse();
    }
}
