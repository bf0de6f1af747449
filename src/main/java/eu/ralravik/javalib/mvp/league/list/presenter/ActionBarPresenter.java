package eu.ralravik.javalib.mvp.league.list.presenter;

import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller.ButtonState;
import eu.ralravik.javalib.mvp.league.model.ActionBarModel;

/**
 * Action bar of the league list of a sport and day: sport menu button, the sport's menu name as
 * title, the day as subtitle, the sport's colours, calendar and search buttons.
 */
public class ActionBarPresenter<S> implements Presenter<S> {

    private final ActionBarModel model;
    private final ActionBarFiller actionBarFiller;

    public ActionBarPresenter(ActionBarModel model, ActionBarFiller actionBarFiller) {
        this.model = model;
        this.actionBarFiller = actionBarFiller;
    }

    @Override
    public void onLoad(State<S> state) {
        actionBarFiller.getButtonsManager()
                .setLeftButtonIcon(model.menuIcon())
                .setSportMenuEnabled(true)
                .setButtonState(ButtonState.HIDE_ALL)
                .setButtonState(ButtonState.HIDE_MYTEAMS_SEARCH)
                .setButtonState(ButtonState.SHOW_CALENDAR)
                .setButtonState(ButtonState.SHOW_SEARCH);
        actionBarFiller.setupSport(model.sport())
                .setTitle(model.menuName())
                .setSubTitle(model.dayText())
                .setBackground(model.sport());
    }

    @Override
    public void onSave(State<S> state) {
        actionBarFiller.setTitle("").setSubTitle("").getButtonsManager().setButtonState(ButtonState.HIDE_ALL);
    }
}
