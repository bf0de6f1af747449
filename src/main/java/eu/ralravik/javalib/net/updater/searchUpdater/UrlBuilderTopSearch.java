/*
 * Builds the URL for a top-search request, which takes no query text or sport filter, only
 * language, project and project-type ids plus flags choosing whether tournaments, participants and
 * players are included.
 */
package eu.ralravik.javalib.net.updater.searchUpdater;

import java.util.Locale;

public class UrlBuilderTopSearch implements UrlBuilder {

    private final int langId;
    private final int projectId;
    private final int projectTypeId;
    private final String searchServerUrl;

    /**
     * Every result kind is included unless a setter turns it off before build.
     */
    private boolean searchParticipants = true;
    private boolean searchPlayers = true;
    private boolean searchTournaments = true;

    public UrlBuilderTopSearch(int langId, int projectId, int projectTypeId, String searchServerUrl) {
        this.langId = langId;
        this.projectId = projectId;
        this.projectTypeId = projectTypeId;
        this.searchServerUrl = searchServerUrl;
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

    @Override
    public String build() {
        // Each flag becomes 1 or 0 in the order tournaments, participants, players, so turning off
        // players alone gives f=1;1;0; Locale.US keeps the digits ASCII.
        return String.format(
                Locale.US, "%s/top/?l=%d&pid=%d&sid=%d&f=%d;%d;%d",
                searchServerUrl,
                langId,
                projectId,
                projectTypeId,
                searchTournaments ? 1 : 0,
                searchParticipants ? 1 : 0,
                searchPlayers ? 1 : 0
        );
    }
}
