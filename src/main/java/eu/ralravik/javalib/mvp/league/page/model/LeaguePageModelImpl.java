/*
 * Value object for a league page's head data; each getter returns the field the constructor set.
 * The only value not stored as given is seasons, which is replaced by a newly built archive model
 * when null, so seasons() never returns null.
 */
package eu.ralravik.javalib.mvp.league.page.model;

import eu.ralravik.sharedlib.data.leagueArchive.LeagueArchiveModel;

public class LeaguePageModelImpl implements LeaguePageModel {

    private final String leagueName;
    private final String tournamentStageId;
    private final String tournamentImage;
    private final String countryName;
    private final int sportId;
    private final String tournamentId;
    private final int countryId;
    private final String templateId;
    private final LeagueArchiveModel seasons;

    /**
     * Parameter order matches LeaguePageModelFactory.make, so a factory can forward its arguments
     * unchanged.
     */
    public LeaguePageModelImpl(String leagueName, String tournamentStageId, String tournamentImage, String countryName,
                               int sportId, String tournamentId, int countryId, String templateId, LeagueArchiveModel seasons) {
        this.leagueName = leagueName;
        this.tournamentStageId = tournamentStageId;
        this.tournamentImage = tournamentImage;
        this.countryName = countryName;
        this.sportId = sportId;
        this.tournamentId = tournamentId;
        this.countryId = countryId;
        this.templateId = templateId;
        // Building a LeagueArchiveModel from two nulls spares callers a null check on seasons();
        // what that model then reports is up to LeagueArchiveModel.
        this.seasons = seasons == null ? new LeagueArchiveModel(null, null) : seasons;
    }

    @Override
    public String leagueName() {
        return leagueName;
    }

    @Override
    public String tournamentStageId() {
        return tournamentStageId;
    }

    @Override
    public String templateId() {
        return templateId;
    }

    @Override
    public String tournamentId() {
        return tournamentId;
    }

    @Override
    public int sportId() {
        return sportId;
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
    public LeagueArchiveModel seasons() {
        return seasons;
    }
}
