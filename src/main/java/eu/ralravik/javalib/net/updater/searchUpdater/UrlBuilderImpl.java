/*
 * Builds a search request URL from a query string, language, project and project-type ids, an
 * optional sport filter and three on/off flags for tournaments, participants and players. Flags
 * default to on and the sport set starts empty; setters and addSports may be called any number of
 * times before build.
 */
package eu.ralravik.javalib.net.updater.searchUpdater;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class UrlBuilderImpl implements UrlBuilder {
    private final String query;
    private final int langId;
    private final int projectId;
    private final int projectTypeId;
    private final String searchServerUrl;

    private boolean searchParticipants = true;
    private boolean searchPlayers = true;
    private boolean searchTournaments = true;

    /**
     * Accumulates across addSports calls; duplicates collapse and iteration order is unspecified,
     * so the order of ids in the filter may vary.
     */
    private Set<Integer> sports = new HashSet<>();

    public UrlBuilderImpl(String query, String searchServerUrl, int langId, int projectId, int projectTypeId) {
        this.query = query;
        this.searchServerUrl = searchServerUrl;
        this.langId = langId;
        this.projectId = projectId;
        this.projectTypeId = projectTypeId;
    }

    /**
     * Builds the search request url.
     *
     * @return The url string
     */
    @Override
    public String build() throws UnsupportedEncodingException {
        // Locale.US keeps numbers in ASCII digits; with default flags and sports {1, 2} the URL
        // carries ss=1;2 and f=1;1;1, and spaces in the query are encoded as plus signs.
        return String.format(
                Locale.US, "%s/search/?q=%s&l=%d&ss=%s&pid=%d&sid=%d&f=%d;%d;%d",
                searchServerUrl,
                URLEncoder.encode(query, "UTF-8"),
                langId,
                this.buildSportFilter(),
                projectId,
                projectTypeId,
                searchTournaments ? 1 : 0,
                searchParticipants ? 1 : 0,
                searchPlayers ? 1 : 0
        );
    }

    public void setSearchParticipants(boolean searchParticipants) {
        this.searchParticipants = searchParticipants;
    }

    public void setSearchPlayers(boolean searchPlayers) {
        this.searchPlayers = searchPlayers;
    }

    public void setSearchTournaments(boolean searchTournaments) {
        this.searchTournaments = searchTournaments;
    }

    public void addSports(Collection<Integer> sports) {
        this.sports.addAll(sports);
    }

    private String buildSportFilter() {
        // An empty set produces the filter value 0 rather than an empty string.
        if (sports.isEmpty()) {
            return "0";
        }
        final StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (int sportId : sports) {
            if (!first) {
                builder.append(";");
            }
            first = false;
            builder.append(sportId);
        }
        return builder.toString();
    }
}
