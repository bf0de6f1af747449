package eu.ralravik.RalraVik_cz.sportList;

import java.util.EnumSet;
import java.util.Set;

/**
 * The sports the app offers: every top-level sport type (children are reached through their
 * parents), with soccer as the default.
 */
final class SportsGetterImpl implements Sports.SportGetter {

    private static final SportsGetterImpl INSTANCE = new SportsGetterImpl();

    private SportsGetterImpl() {
    }

    static SportsGetterImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public Set<SportType> getSports() {
        Set<SportType> sports = EnumSet.noneOf(SportType.class);
        for (SportType type : SportType.values()) {
            if (type.getParentSportType() == null) {
                sports.add(type);
            }
        }
        return sports;
    }

    @Override
    public SportType getDefaultSport() {
        return SportType.SOCCER;
    }
}
