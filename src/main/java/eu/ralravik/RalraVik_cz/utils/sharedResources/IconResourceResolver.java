package eu.ralravik.RalraVik_cz.utils.sharedResources;

/**
 * Turns an icon id of the shared configuration (a sport icon, a notification icon, a country) into
 * a drawable resource id; 0 when the app has no such image.
 */
public interface IconResourceResolver {
    int resolve(int iconId);
}
