package eu.ralravik.RalraVik_cz.view.event.detail.list;

/**
 * A row pairing a home and an away player; either may be null when one team has fewer.
 */
public interface PlayersRowModel<P> {
    P home();

    P away();
}
