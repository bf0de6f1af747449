package eu.ralravik.javalib.mvp.league.page.presenter;

import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller.ButtonState;
import eu.ralravik.javalib.mvp.actionbar.view.ButtonsManager;
import eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView;
import eu.ralravik.javalib.mvp.league.page.model.ActionBarModel;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;

/**
 * Action bar of a league page: back (or close-pane) button, the sport's colours, the league name
 * as title, and, once the league is known, the my-leagues and share buttons. The model is read on
 * every onLoad, so a reload after the page data arrived shows the league.
 */
public class ActionBarPresenter<S> implements Presenter<S> {

    private final ActionBarModel model;
    private final ActionBarFiller actionBarFiller;
    private final String sharedUrl;

    /**
     * @param sharedUrl text appended to the league name when the page is shared
     */
    public ActionBarPresenter(ActionBarModel model, ActionBarFiller actionBarFiller, String sharedUrl) {
        this.model = model;
        this.actionBarFiller = actionBarFiller;
        this.sharedUrl = sharedUrl;
    }

    @Override
    public void onLoad(State<S> state) {
        ButtonsManager buttons = actionBarFiller.getButtonsManager();
        if (model.isTwoPane()) {
            buttons.setButtonState(ButtonState.SHOW_CLOSE_RIGHTPANE);
        } else {
            buttons.setButtonState(ButtonState.HIDE_ALL)
                    .setLeftButtonIcon(model.backIcon())
                    .setSportMenuEnabled(false);
        }

        String leagueName = model.leagueName();
        actionBarFiller.setBackground(model.sport())
                .setTitle(leagueName == null ? "" : leagueName)
                .setSubTitle("");

        if (model.templateId() != null) {
            buttons.setMyLeaguesButtonTemplate(model.templateId(), model.sport().getId())
                    .setButtonState(ButtonState.SHOW_MYLEAGUES);
        }
        if (leagueName != null) {
            actionBarFiller.setShareButtonInfo(makeShareInfo(leagueName));
            buttons.setShareSportId(model.sport().getId())
                    .setButtonState(ButtonState.SHOW_SHARE);
        }
    }

    @Override
    public void onSave(State<S> state) {
        actionBarFiller.getButtonsManager()
                .setButtonState(ButtonState.HIDE_MYLEAGUES)
                .setButtonState(ButtonState.HIDE_SHARE);
        actionBarFiller.clearShareButton().setTitle("").setSubTitle("");
    }

    private ShareIconView.ShareInfo makeShareInfo(final String leagueName) {
        return new ShareIconView.ShareInfo() {
            @Override
            public String getSubject() {
                return leagueName;
            }

            @Override
            public String getText() {
                return leagueName + (sharedUrl == null ? "" : sharedUrl);
            }

            @Override
            public AnalyticsEvent.ShareType getAnalyticsShareType() {
                return AnalyticsEvent.ShareType.STANDINGS;
            }
        };
    }
}
