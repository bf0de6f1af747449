package eu.ralravik.sharedlib.data.table.view.news;

/**
 * Size variant of a news image, chosen from the screen density. A news node keeps the URL of each
 * variant under the variant's key.
 */
public enum ImageVariantType {
    SMALL("IMAGE_S"),
    MEDIUM("IMAGE_M"),
    LARGE("IMAGE_L");

    private final String nodeKey;

    ImageVariantType(String nodeKey) {
        this.nodeKey = nodeKey;
    }

    public String getNodeKey() {
        return nodeKey;
    }
}
