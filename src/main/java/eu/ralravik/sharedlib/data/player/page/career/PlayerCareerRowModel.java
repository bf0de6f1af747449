package eu.ralravik.sharedlib.data.player.page.career;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One season of a player's career at a team: its values (e.g. matches, goals, cards) and, per
 * competition, sub rows of the same shape that the user can open and close.
 */
public class PlayerCareerRowModel {

    private final String season;
    private final String teamName;
    private final String teamImage;
    private final String competitionName;
    private final List<String> values;
    private final List<PlayerCareerRowModel> subRows = new ArrayList<>();
    private boolean subRowsOpened;

    public PlayerCareerRowModel(String season, String teamName, String teamImage, String competitionName, List<String> values) {
        this.season = season;
        this.teamName = teamName;
        this.teamImage = teamImage;
        this.competitionName = competitionName;
        this.values = values == null ? Collections.<String>emptyList() : new ArrayList<>(values);
    }

    public String getSeason() {
        return season;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamImage() {
        return teamImage;
    }

    public String getCompetitionName() {
        return competitionName;
    }

    public List<String> getValues() {
        return Collections.unmodifiableList(values);
    }

    public void addSubRow(PlayerCareerRowModel subRow) {
        subRows.add(subRow);
    }

    public List<PlayerCareerRowModel> getSubRows() {
        return Collections.unmodifiableList(subRows);
    }

    public boolean hasSubRows() {
        return !subRows.isEmpty();
    }

    public boolean isSubRowsOpened() {
        return subRowsOpened;
    }

    /**
     * Opens closed sub rows and closes open ones; a row without sub rows stays closed.
     */
    public void onChangeSubRowsOpenedState() {
        subRowsOpened = hasSubRows() && !subRowsOpened;
    }
}
