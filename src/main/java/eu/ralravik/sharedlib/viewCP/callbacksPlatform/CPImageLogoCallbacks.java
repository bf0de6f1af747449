package eu.ralravik.sharedlib.viewCP.callbacksPlatform;

import eu.ralravik.sharedlib.viewCP.basePlatform.CPImageView;

/**
 * How the platform puts a logo into an image view.
 */
public interface CPImageLogoCallbacks<V> {

    /**
     * @return false when the platform has no flag for the id (the view is left unchanged)
     */
    boolean setImageFromFlagId(CPImageView<V> cpImageLogo, int flagId);

    void setImageFromUrlName(CPImageView<V> cpImageLogo, String urlName);
}
