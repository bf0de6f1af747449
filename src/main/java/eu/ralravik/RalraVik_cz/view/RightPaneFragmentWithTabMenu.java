package eu.ralravik.RalraVik_cz.view;

import eu.ralravik.RalraVik_cz.RightPaneFragment;

/**
 * A right-pane fragment during which the main tab menu stays on screen.
 */
public interface RightPaneFragmentWithTabMenu extends RightPaneFragment {
}
