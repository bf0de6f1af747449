package eu.ralravik.RalraVik_cz.view.event.list.item;

/**
 * Fills the games column of a tennis-like row.
 */
public interface GamesPartFiller {
    void fill(GamesPartHolder holder, GamesPartModel model);
}
