package eu.ralravik.RalraVik_cz.data.search;

import eu.ralravik.RalraVik_cz.Translate;

import java.util.Collections;

/**
 * The answer to a query shorter than SEARCH_MIN_QUERY_LENGTH: no results, only the hint to type
 * more.
 */
public class TooShortQueryResultList extends SearchResultList {

    public TooShortQueryResultList() {
        super(Collections.<SearchResultAdapterItem>emptyList(), Translate.get("TRANS_SEARCH_TOO_SHORT_QUERY"));
    }
}
