/*
 * Copies a header model into a LeagueHeaderView on each onLoad and saves nothing. The title comes
 * from getLeagueTitle, so it already carries the season name.
 */
package eu.ralravik.javalib.mvp.league.page.presenter;

import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageHeaderModel;
import eu.ralravik.javalib.mvp.league.page.model.archive.ArchiveHolder;
import eu.ralravik.javalib.mvp.league.page.view.LeagueHeaderView;

/**
 * Fills the league header. The season arrow and the stage button appear only when their archive
 * offers a choice.
 */
public class LeaguePageHeaderPresenter<S> implements Presenter<S> {

    private final LeaguePageHeaderModel model;
    private final LeagueHeaderView view;

    public LeaguePageHeaderPresenter(LeaguePageHeaderModel model, LeagueHeaderView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void onLoad(State<S> state) {
        view.setLeagueName(model.getLeagueTitle());
        view.setCountryId(model.countryId());
        view.setCountryName(model.countryName());
        view.setLeagueImage(model.tournamentImage());

        ArchiveHolder year = model.yearArchive();
        // A null year archive or one without alternatives hides the season arrow; the callback is
        // set only when the arrow is shown.
        boolean yearChoice = year != null && year.hasArchive();
        view.setLeagueArchiveVisible(yearChoice);
        if (yearChoice) {
            view.setLeagueArchiveOnClickCallback(year.getOnClickCallback());
        }

        ArchiveHolder stage = model.stageArchive();
        // The stage button also needs a non-empty name; getName is called directly, relying on
        // holders that return "" for a missing name, as those from ArchiveHolderFactory do.
        boolean stageChoice = stage != null && stage.hasArchive() && !stage.getName().isEmpty();
        view.setLeagueStageVisibility(stageChoice);
        if (stageChoice) {
            view.setLeagueStageText(stage.getName());
            view.setLeagueStageArchiveOnClickCallback(stage.getOnClickCallback());
        }
    }

    /**
     * Nothing needs saving, because onLoad rebuilds the whole header from the model.
     */
    @Override
    public void onSave(State<S> state) {
    }
}
