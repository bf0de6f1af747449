package eu.ralravik.RalraVik_cz.utils.sharedResources;

import eu.ralravik.RalraVik_cz.R;

/**
 * Icons of the shared configuration are the drawables named "ic_config_" + icon id.
 */
public final class IconResourceResolverImpl extends DrawableByNameResolver {

    private static final IconResourceResolverImpl INSTANCE = new IconResourceResolverImpl();

    private IconResourceResolverImpl() {
        super("ic_config_", R.drawable.sport_placeholder);
    }

    public static IconResourceResolverImpl getInstance() {
        return INSTANCE;
    }
}
