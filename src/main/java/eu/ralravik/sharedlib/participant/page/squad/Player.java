/*
 * Immutable squad entry holding a player's id, name, jersey number, country and age as given by
 * the caller.
 */
package eu.ralravik.sharedlib.participant.page.squad;

/**
 * A player in a team's squad.
 */
public class Player {

    private final String id;
    private final String name;
    private final String number;
    private final int countryId;
    private final String countryName;
    private final int age;

    /**
     * @param number jersey number, empty when unknown
     * @param age    in years, 0 when unknown
     */
    public Player(String id, String name, String number, int countryId, String countryName, int age) {
        this.id = id;
        this.name = name;
        // A null number is stored as an empty string, so getNumber never returns null. The other
        // strings are kept as given, null included.
        this.number = number == null ? "" : number;
        this.countryId = countryId;
        this.countryName = countryName;
        this.age = age;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getAge() {
        return age;
    }
}
