/*
 * Holds a league header's data in final fields set once by the constructor, and derives two
 * display strings from the archive holders: the title joins the league name with the selected
 * season's name, and the stage name comes from the stage archive. Either archive may be null.
 */
package eu.ralravik.javalib.mvp.league.page.model;

import eu.ralravik.javalib.mvp.league.page.model.archive.ArchiveHolder;

public class LeaguePageHeaderModelImpl implements LeaguePageHeaderModel {

    private final String leagueName;
    private final int countryId;
    private final String countryName;
    private final String tournamentImage;
    private final ArchiveHolder yearArchive;
    private final ArchiveHolder stageArchive;

    public LeaguePageHeaderModelImpl(String leagueName, int countryId, String countryName, String tournamentImage,
                                     ArchiveHolder yearArchive, ArchiveHolder stageArchive) {
        this.leagueName = leagueName;
        this.countryId = countryId;
        this.countryName = countryName;
        this.tournamentImage = tournamentImage;
        this.yearArchive = yearArchive;
        this.stageArchive = stageArchive;
    }

    @Override
    public String leagueName() {
        return leagueName;
    }

    @Override
    public String getLeagueTitle() {
        // A null year archive, or a null or empty season name, returns the bare league name, so no
        // trailing space appears; e.g. "Premier League" with season "2019/2020" gives "Premier
        // League 2019/2020".
        String year = yearArchive == null ? "" : yearArchive.getName();
        if (year == null || year.isEmpty()) {
            return leagueName;
        }
        return leagueName + " " + year;
    }

    @Override
    public String stageName() {
        // A null stage archive yields "" rather than null, so callers can test the result with
        // isEmpty.
        return stageArchive == null ? "" : stageArchive.getName();
    }

    @Override
    public int countryId() {
        return countryId;
    }

    @Override
    public String countryName() {
        return countryName;
    }

    @Override
    public String tournamentImage() {
        return tournamentImage;
    }

    @Override
    public ArchiveHolder yearArchive() {
        return yearArchive;
    }

    @Override
    public ArchiveHolder stageArchive() {
        return stageArchive;
    }
}
