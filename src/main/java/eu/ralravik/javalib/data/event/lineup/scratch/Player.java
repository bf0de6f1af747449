/*
 * Immutable holder whose id, name and country id are set once by the constructor; it shares its
 * simple name with the lineup Player, so imports must name the right package.
 */
package eu.ralravik.javalib.data.event.lineup.scratch;

/**
 * A player listed as missing from an event.
 */
public final class Player {

    private final String id;
    private final String name;
    private final int countryId;

    public Player(String id, String name, int countryId) {
        this.id = id;
        this.name = name;
        this.countryId = countryId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCountryId() {
        return countryId;
    }
}
