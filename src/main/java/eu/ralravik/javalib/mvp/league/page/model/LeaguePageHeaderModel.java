package eu.ralravik.javalib.mvp.league.page.model;

import eu.ralravik.javalib.mvp.league.page.model.archive.ArchiveHolder;

public interface LeaguePageHeaderModel {

    String leagueName();

    /**
     * The league name followed by the selected season, e.g. "Premier League 2019/2020".
     */
    String getLeagueTitle();

    String stageName();

    int countryId();

    String countryName();

    String tournamentImage();

    ArchiveHolder yearArchive();

    ArchiveHolder stageArchive();
}
