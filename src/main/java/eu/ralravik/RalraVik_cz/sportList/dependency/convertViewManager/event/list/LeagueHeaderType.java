package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list;

/**
 * Kind of league header row in event lists.
 */
public enum LeagueHeaderType {
    DEFAULT,
    GOLF_NODUEL,
    RACING
}
