package eu.ralravik.javalib.appLinks;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the links that the app opens again through its app-link intent filter (query parameters
 * t = entity type, id = entity id).
 */
public class AppLinksEntityResolverImpl implements AppLinksEntityResolver {

    @Override
    public String getSharedUrl(String domain, int entityTypeId, String entityId) {
        return domain + "/r/?t=" + entityTypeId + "&id=" + encode(entityId);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
