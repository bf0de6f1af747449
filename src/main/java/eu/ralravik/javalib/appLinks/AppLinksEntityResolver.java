package eu.ralravik.javalib.appLinks;

public interface AppLinksEntityResolver {

    /**
     * The app-link URL of an entity (match, team, player, league page) on the domain, without
     * protocol, e.g. "example.com/r/?t=1&id=AbC123".
     */
    String getSharedUrl(String domain, int entityTypeId, String entityId);
}
