package eu.ralravik.RalraVik_cz.data.sort;

import eu.ralravik.RalraVik_cz.sportList.Sport;

/**
 * The sport id events sort under: a child sport sorts with its parent, so e.g. all winter sports
 * stay together in a mixed list.
 */
public class SportIdFormatter {

    public int formatIdForSport(Sport sport) {
        if (sport == null) {
            return 0;
        }
        Sport parent = sport.getParentSport();
        return parent != null ? parent.getId() : sport.getId();
    }
}
