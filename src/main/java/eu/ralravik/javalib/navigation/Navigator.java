package eu.ralravik.javalib.navigation;

/**
 * Opens what the user picked in a list.
 */
public interface Navigator {

    /**
     * @param selected the picked item
     * @param type     a position or a type id that tells the caller's kinds of item apart
     */
    void goTo(Object selected, int type);
}
