package eu.ralravik.sharedlib.viewCP.basePlatform;

/**
 * Image view of the platform, wrapped so shared code can set and show it.
 */
public interface CPImageView<V> {

    V getView();

    /**
     * @param iconId a shared icon id, turned into an image by the platform
     */
    void setImage(int iconId);

    void setVisible(boolean visible);
}
