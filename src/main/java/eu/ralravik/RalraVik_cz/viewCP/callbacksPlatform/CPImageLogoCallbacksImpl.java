/*
 * Fills a platform image view with either a country flag or a remote image: setImageFromFlagId
 * maps a flag id to a drawable resource and reports whether one was set, while setImageFromUrlName
 * builds an image link from configuration and hands loading to the image loader wrapper.
 */
package eu.ralravik.RalraVik_cz.viewCP.callbacksPlatform;

import android.widget.ImageView;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.utils.sharedResources.CountryFlagResolverImpl;
import eu.ralravik.RalraVik_cz.view.util.PicassoCustom;
import eu.ralravik.sharedlib.viewCP.basePlatform.CPImageView;
import eu.ralravik.sharedlib.viewCP.callbacksPlatform.CPImageLogoCallbacks;

public class CPImageLogoCallbacksImpl implements CPImageLogoCallbacks<ImageView> {
    @Override
    public boolean setImageFromFlagId(CPImageView<ImageView> cpImageLogo, int flagId) {
        int flag = CountryFlagResolverImpl.INSTANCE.resolve(flagId);
        // Zero means the id has no flag drawable, so the view is left as it was and false is
        // returned.
        if (flag != 0) {
            cpImageLogo.getView().setImageResource(flag);
            return true;
        }
        return false;
    }

    @Override
    public void setImageFromUrlName(CPImageView<ImageView> cpImageLogo, String urlName) {
        // The link is the configured image base, a slash and the name, so base "b" and name
        // "cz.png" give "b/cz.png".
        PicassoCustom.getInstance().getWrapper().load(
                Config.get(Keys.LINK_IMAGE) + "/" + urlName,
                cpImageLogo.getView(),
                urlName
        );
    }
}
