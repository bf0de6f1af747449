package eu.ralravik.RalraVik_cz.net.updater;

import android.util.DisplayMetrics;

import eu.ralravik.sharedlib.data.table.view.news.ImageVariantType;

/**
 * Which size of news images suits a screen.
 */
public enum NewsImageUrlResolverFactory {
    INSTANCE;

    public NewsImageUrlResolver make() {
        return new NewsImageUrlResolver();
    }

    public static final class NewsImageUrlResolver {

        /**
         * Small images up to medium density, medium ones up to extra-high density, large above.
         */
        public ImageVariantType getNewsImageUrlSize(int densityDpi) {
            if (densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
                return ImageVariantType.SMALL;
            }
            if (densityDpi <= DisplayMetrics.DENSITY_XHIGH) {
                return ImageVariantType.MEDIUM;
            }
            return ImageVariantType.LARGE;
        }
    }
}
