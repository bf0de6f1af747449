package eu.ralravik.RalraVik_cz.net.updater;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;

/**
 * Addresses of bookmaker logos on the image server (LINK_IMAGE).
 */
public enum BookmakerImageUrlResolverFactory {
    INSTANCE;

    public BookmakerImageUrlResolver make() {
        return new BookmakerImageUrlResolver();
    }

    public static final class BookmakerImageUrlResolver {

        /**
         * The logo of a bookmaker in the pixel width the given dp width has on this screen, e.g.
         * "&lt;image server&gt;/bookmaker/16_90.png" for bookmaker 16 at 60 dp on a 1.5x screen.
         */
        public String getImageUrlforSummary(int widthInDp, int bookmakerId) {
            float density = App.getContext() == null ? 1f : App.getContext().getResources().getDisplayMetrics().density;
            int widthInPx = Math.round(widthInDp * density);
            return Config.get(Keys.LINK_IMAGE) + "/bookmaker/" + bookmakerId + "_" + widthInPx + ".png";
        }
    }
}
