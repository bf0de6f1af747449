/*
 * Checks how SearchContext treats queries around the SEARCH_MIN_QUERY_LENGTH set in Config. A
 * query one character short is answered with a TooShortQueryResultList and starts no service. A
 * query of exactly the minimum starts a service whose URL carries the query unchanged as its q
 * parameter. holder builds a ContextHolder with empty callbacks, so the test reads the outcome
 * through getData and the started-service queue.
 */
package eu.ralravik.RalraVik_cz.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.search.SearchResultList;
import eu.ralravik.RalraVik_cz.data.search.TooShortQueryResultList;
import eu.ralravik.RalraVik_cz.mvp.search.filter.presenter.FilterType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The query kinds of a search: shorter than the minimum length it is answered "too short"
 * without a request; from the minimum length on the server is asked for the query as typed.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchContextTest {

    @Test
    public void shortQueryIsAnsweredWithoutRequestAndMinimumLengthQueryIsSearchedAsTyped() {
        // The word's prefix at the minimum length, e.g. a minimum of 3 gives "bra" and tooShort
        // "ra"; substring throws if the minimum is 0 or longer than the word.
        String minimum = "brackenmoor".substring(0, Config.getInt(Keys.SEARCH_MIN_QUERY_LENGTH));
        String tooShort = minimum.substring(1);

        SearchContext.ContextHolder shortHolder = holder(tooShort);
        SearchContext shortSearch = new SearchContext(shortHolder);
        shortSearch.start();
        assertTrue(shortSearch.getData(shortHolder) instanceof TooShortQueryResultList);
        // getNextStartedService gives null when no service has been started, so the short query
        // sent no request.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        new SearchContext(holder(minimum)).start();
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        String url = request.getStringExtra("URL");
        // The regex keeps the text between q= and the next & or the end; the full URL is the
        // failure message, and equality with minimum shows the query was sent as typed.
        assertEquals(url, minimum, url.replaceAll(".*[?&]q=([^&]*).*", "$1"));
    }

    private static SearchContext.ContextHolder holder(String query) {
        // Searches with FilterType.ALL; the empty callbacks ignore results because the test reads
        // them directly.
        return new SearchContext.ContextHolder(query, FilterType.ALL) {
            @Override
            public void onLoadFinished(SearchResultList data) {
            }

            @Override
            public void onRestart() {
            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void onNetworkError(boolean isErrorInForeground) {
            }

            @Override
            public void onContextDestroyed() {
            }
        };
    }
}
