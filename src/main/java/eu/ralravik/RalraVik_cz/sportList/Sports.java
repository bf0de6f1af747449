/*
 * Builds a static registry of sports keyed by id once, when the class is first initialised, from
 * the list given by SportsGetterImpl, and records the sports with the my-teams flag as searchable.
 * The default sport is resolved against that registry, and the public getters return copies of the
 * sets.
 */
package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.sharedlib.config.ConfigResolver;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class Sports {

    public interface SportGetter {
        Set<SportType> getSports();

        SportType getDefaultSport();
    }

    static final HashMap<Integer, Sport> sportsById = new HashMap<>();
    static Sport defaultSport;
    private final static Set<Integer> sportsWithSearchEnable = new HashSet<>();

    static {

        SportGetter sportGetter = SportsGetterImpl.getInstance();

        addChildSports(sportGetter);
        // The default is looked up by id in the registry, so it stays null if that id was not
        // among the registered sports.
        defaultSport = sportsById.get(sportGetter.getDefaultSport().getId());
        ConfigResolver.getInstance().setConfigFactory(new SportConfigFactory());
    }

    private static void addChildSports(SportGetter sportGetter) {
        // Only direct children are registered; children of children are not walked.
        for (SportType type : sportGetter.getSports()) {
            addSport(type);
            for (SportType child : type.getChildrenSportTypes()) {
                addSport(child);
            }
        }
    }

    static void addSport(SportType sportType) {
        // The first sport seen with a given id wins, so a later duplicate, such as a child listed
        // under two parents, is ignored.
        if (sportsById.containsKey(sportType.getId())) {
            return;
        }
        sportsById.put(sportType.getId(), sportType);
        if (sportType.isMyTeamsEnabled()) {
            sportsWithSearchEnable.add(sportType.getId());
        }
    }

    public static Set<Sport> getAllowedSports() {
        return new HashSet<>(sportsById.values());
    }

    public static Set<Integer> getAllowedSportIds() {
        return new HashSet<>(sportsById.keySet());
    }

    public static Collection<Integer> getSportsWithSearchEnable() {
        return new HashSet<>(sportsWithSearchEnable);
    }

    public static Sport getById(int id) {
        return sportsById.get(id);
    }

    public static Sport getDefaultSport() {
        return defaultSport;
    }
}
