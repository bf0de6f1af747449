package eu.ralravik.RalraVik_cz.view.showMore;

/**
 * Hears a "show more" row being clicked, after the row has opened more of its list.
 */
public interface ShowMoreClickedListener {
    void onShowMoreClickedListener();
}
