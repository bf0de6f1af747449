package eu.ralravik.RalraVik_cz.utils.sharedResources;

import eu.ralravik.RalraVik_cz.R;

/**
 * Country flags are the drawables named "flag_" + country id.
 */
public final class CountryFlagResolverImpl extends DrawableByNameResolver {

    public static final CountryFlagResolverImpl INSTANCE = new CountryFlagResolverImpl();

    private CountryFlagResolverImpl() {
        super("flag_", R.drawable.flag_placeholder);
    }
}
