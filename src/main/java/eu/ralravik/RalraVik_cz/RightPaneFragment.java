package eu.ralravik.RalraVik_cz;

/**
 * Marks fragments that open in the right pane of the two-pane layout (details, pages).
 */
public interface RightPaneFragment {
}
