package eu.ralravik.javalib.mvp.actionbar.view;

/**
 * Colouring of an action bar (and the status bar above it).
 */
public interface ActionBarConfig {

    /**
     * Colour resource id.
     */
    int getColor();
}
