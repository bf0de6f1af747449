package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.data.LeagueEntity;

/**
 * Key of a dependency set: a sport and whether its events are duels. A league's own duel flag
 * wins over the sport's (a golf match-play league is a duel league of a no-duel sport).
 */
public final class DependencyConfig {

    private final SportType sportType;
    private final boolean duel;

    private DependencyConfig(SportType sportType, boolean duel) {
        this.sportType = sportType;
        this.duel = duel;
    }

    public static DependencyConfig forSport(Sport sport) {
        SportType type = toType(sport);
        return new DependencyConfig(type, !type.isNoDuelSport());
    }

    public static DependencyConfig forSportId(int sportId) {
        return forSport(Sports.getById(sportId));
    }

    public static DependencyConfig forLeague(LeagueEntity league) {
        return new DependencyConfig(toType(league.getSport()), league.isDuel());
    }

    public SportType getSportType() {
        return sportType;
    }

    public boolean isDuel() {
        return duel;
    }

    private static SportType toType(Sport sport) {
        if (sport instanceof SportType) {
            return (SportType) sport;
        }
        SportType type = sport == null ? null : SportType.getById(sport.getId());
        return type != null ? type : (SportType) Sports.getDefaultSport();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DependencyConfig)) return false;
        DependencyConfig that = (DependencyConfig) o;
        return duel == that.duel && sportType == that.sportType;
    }

    @Override
    public int hashCode() {
        return 31 * sportType.hashCode() + (duel ? 1 : 0);
    }
}
