/*
 * Builds action bar presenters for a tournament template's stage list. The title is looked up from
 * the template's first league in the model. If no league is found, the title stays as it was,
 * which starts out empty.
 */
package eu.ralravik.RalraVik_cz.mvp.league.stage.view;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.TournamentTemplateEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.league.list.presenter.ActionBarPresenter;
import eu.ralravik.javalib.mvp.league.model.ActionBarModelImpl;
import eu.ralravik.javalib.mvp.league.model.ActionBarPresenterFactory;
import eu.ralravik.javalib.mvp.league.stage.model.ActionBarTitleResolver;

/**
 * Action bar of the stage list: back button, the competition's title as the sport words it
 * (league and country) and the day.
 */
final class ActionBarPresenterFactoryImpl implements ActionBarPresenterFactory<Bundle, EventListEntity> {

    private final String tournamentTemplateId;
    private final int day;
    private final ActionBarFiller actionBarFiller;
    private final int sportId;
    private final ActionBarTitleResolver actionBarTitleResolver;
    /**
     * Kept between calls, so make() without a model reuses the last title found.
     */
    private String title = "";

    ActionBarPresenterFactoryImpl(String tournamentTemplateId, int day, ActionBarFiller actionBarFiller, int sportId,
                                  ActionBarTitleResolver actionBarTitleResolver) {
        this.tournamentTemplateId = tournamentTemplateId;
        this.day = day;
        this.actionBarFiller = actionBarFiller;
        this.sportId = sportId;
        this.actionBarTitleResolver = actionBarTitleResolver;
    }

    @Override
    public Presenter<Bundle> make(EventListEntity model) {
        // A null model, an unknown template id or a template without a league leaves the title
        // unchanged.
        TournamentTemplateEntity tournamentTemplate = model == null ? null : model.getTournamentTemplate(tournamentTemplateId);
        LeagueEntity league = tournamentTemplate == null ? null : tournamentTemplate.getFirstLeague();
        if (league != null) {
            // The resolver combines the league name and country name into one title.
            title = actionBarTitleResolver.getEventListTitle(league.getModel().leagueName, league.getModel().countryName);
        }
        return make();
    }

    @Override
    public Presenter<Bundle> make() {
        // Returns a new presenter on every call, built from the back icon, the sport, the day's
        // calendar and the current title.
        return new ActionBarPresenter<>(
                new ActionBarModelImpl(R.drawable.ic_ab_back, Sports.getById(sportId), Common.getActionBarCalendar(day), title),
                actionBarFiller);
    }
}
