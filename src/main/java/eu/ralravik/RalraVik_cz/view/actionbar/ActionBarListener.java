package eu.ralravik.RalraVik_cz.view.actionbar;

/**
 * What the main screen's action bar does beyond its buttons' own listeners.
 */
public interface ActionBarListener {
    /**
     * The left button while the current tab shows its first screen.
     */
    void onLeftButtonClicked();
}
