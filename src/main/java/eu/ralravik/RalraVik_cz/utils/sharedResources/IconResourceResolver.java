package eu.ralravik.RalraVik_cz.utils.sharedResources;

/**
 * Turns an icon id of the shared configuration (a sport icon, a notification icon, a country) into
 * a drawable resource id: a placeholder where the app has no image of its own, 0 for an icon id of 0.
 */
public interface IconResourceResolver {
    int resolve(int iconId);
}
