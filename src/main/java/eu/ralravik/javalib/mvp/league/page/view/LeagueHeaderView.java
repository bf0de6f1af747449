package eu.ralravik.javalib.mvp.league.page.view;

/**
 * Header of a league page: country, league image, the league name (which opens the seasons
 * archive) and the stage button (which opens the stages archive).
 */
public interface LeagueHeaderView {

    interface LeagueArchiveOnClickCallback {
        void onYearButtonClick();

        /**
         * Called by the view when its archive button is clicked.
         */
        default void leagueArchiveClicked() {
            onYearButtonClick();
        }
    }

    void setLeagueName(String name);

    void setCountryId(int countryId);

    void setCountryName(String countryName);

    void setLeagueImage(String imageName);

    void setLeagueStageText(String text);

    void setLeagueStageVisibility(boolean visible);

    void setLeagueStageArchiveOnClickCallback(LeagueArchiveOnClickCallback callback);

    void setLeagueArchiveOnClickCallback(LeagueArchiveOnClickCallback callback);

    void setLeagueArchiveVisible(boolean visible);
}
