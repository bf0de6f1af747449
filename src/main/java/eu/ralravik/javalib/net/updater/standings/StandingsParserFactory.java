package eu.ralravik.javalib.net.updater.standings;

import eu.ralravik.javalib.net.Response;

import java.util.Collection;

/**
 * Parses standings responses into the standings entity, off the caller's thread if it wishes, and
 * runs onParsed when done.
 */
public interface StandingsParserFactory {

    void parseSigns(Response signsResponse, Runnable onParsed);

    void parseTabs(Collection<Response> tabResponses, Runnable onParsed);
}
