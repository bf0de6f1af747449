package eu.ralravik.RalraVik_cz.utils.sharedResources;

/**
 * Country flags are the drawables named "flag_" + country id.
 */
public final class CountryFlagResolverImpl extends DrawableByNameResolver {

    public static final CountryFlagResolverImpl INSTANCE = new CountryFlagResolverImpl();

    private CountryFlagResolverImpl() {
        super("flag_");
    }
}
