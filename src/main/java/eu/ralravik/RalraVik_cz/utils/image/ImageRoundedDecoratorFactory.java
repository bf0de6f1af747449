package eu.ralravik.RalraVik_cz.utils.image;

/**
 * Rounders of images, by how round their corners are (a part of the image's shorter side).
 */
public class ImageRoundedDecoratorFactory {

    private static final float LESS_ROUNDED = 0.08f;
    private static final float MORE_ROUNDED = 0.2f;

    public ImageRoundedDecorator makeLessRoundedDecorator() {
        return new ImageRoundedDecoratorImpl(LESS_ROUNDED);
    }

    public ImageRoundedDecorator makeMoreRoundedDecorator() {
        return new ImageRoundedDecoratorImpl(MORE_ROUNDED);
    }
}
