/*
 * Hands out the single shared resolver of configuration icon drawables.
 */
package eu.ralravik.RalraVik_cz.utils.sharedResources;

public class IconResourceResolverFactory {
    public IconResourceResolver make() {
        return IconResourceResolverImpl.getInstance();
    }
}
