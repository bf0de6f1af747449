/*
 * Mutable player record filled by setters. Text fields, type and team start as null, number and
 * countryId start at -1, and incidents accumulate in order behind a read-only view.
 */
package eu.ralravik.javalib.data.event.lineup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Player {

    /**
     * Fills a formation position that no player of the feed takes.
     */
    public static final Player EMPTY_PLAYER_PLACEHOLDER = new Player();

    private String id;
    private String name;
    private String shortName;
    /**
     * Starts at -1 rather than 0, so a player who wears number 0 can be told apart from a player
     * without a number.
     */
    private int number = -1;
    private int countryId = -1;
    private PlayerType type;
    /**
     * This field can disagree with the list a player sits in, because Group and Formation place
     * players by their team argument, not by this field.
     */
    private Team team;
    private final List<Incident> incidents = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * Jersey number, -1 when the player has none.
     */
    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * -1 when not known.
     */
    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public PlayerType getType() {
        return type;
    }

    public void setType(PlayerType type) {
        this.type = type;
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public List<Incident> getIncidents() {
        return Collections.unmodifiableList(incidents);
    }

    public void addIncident(Incident incident) {
        incidents.add(incident);
    }

    /**
     * Identity decides, not field values: a new Player with no fields set is not a placeholder.
     */
    public boolean isPlaceholder() {
        return this == EMPTY_PLAYER_PLACEHOLDER;
    }
}
