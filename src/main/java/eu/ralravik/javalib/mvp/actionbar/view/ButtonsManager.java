/*
 * Controls the action bar buttons through chained calls, each returning the manager, so one
 * expression can set state, icons and listeners. Buttons are shown and hidden through ButtonState
 * values, one per call. ActionBarPresenter, for instance, applies HIDE_ALL and HIDE_MYTEAMS_SEARCH
 * before SHOW_CALENDAR and SHOW_SEARCH, so later states override earlier ones.
 */
package eu.ralravik.javalib.mvp.actionbar.view;

import eu.ralravik.javalib.data.event.sort.MyGamesEventEntity;
import eu.ralravik.javalib.data.participant.MyTeamsParticipant;
import eu.ralravik.javalib.mvp.actionbar.view.icon.MyLeagueIconView;
import eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView;
import eu.ralravik.javalib.mvp.utils.ViewListener;

import java.util.List;

/**
 * Visibility, icons and listeners of the action bar buttons. Setters return this for chaining.
 */
public interface ButtonsManager {

    /**
     * Click callback for the my-leagues icon; it receives the icon, so the handler can read its
     * sport and template id and call toggle.
     */
    interface MyLeaguesButtonOnClickListener {
        void onClick(MyLeagueIconView icon);
    }

    /**
     * Click callback for the share button, handed the button view itself.
     */
    interface ShareButtonOnClickListener {
        void onClick(ShareIconView shareButton);
    }

    ButtonsManager setButtonState(ActionBarFiller.ButtonState state);

    ButtonsManager setLeftButtonIcon(int drawableId);

    ButtonsManager setLeftButtonListener(ViewListener.OnClickListener listener);

    ButtonsManager setShareButtonInfo(ShareIconView.ShareInfo shareInfo);

    ButtonsManager clearShareButton();

    ButtonsManager setShareSportId(int sportId);

    ButtonsManager setSearchButtonListener(ViewListener.OnClickListener listener);

    ButtonsManager setCalendarButtonListener(ViewListener.OnClickListener listener);

    ButtonsManager setCloseRightPaneButtonListener(ViewListener.OnClickListener listener);

    ButtonsManager setCloseRightPaneButtonIcon(int drawableId);

    ButtonsManager setMyLeaguesButtonListener(MyLeaguesButtonOnClickListener listener);

    /**
     * Points the my-leagues icon at a league: its template id and sport id.
     */
    ButtonsManager setMyLeaguesButtonTemplate(String templateId, int sportId);

    ButtonsManager setMyGamesButtonEvent(MyGamesEventEntity event);

    ButtonsManager setMyGamesTrashButtonListener(ViewListener.OnClickListener listener);

    ButtonsManager setMyTeamsSearchButtonListener(ViewListener.OnClickListener listener);

    ButtonsManager setMyTeamsButtonParticipant(MyTeamsParticipant participant);

    /**
     * Binds the notification-disabled button to an event, together with whether it is a favourite
     * and its participants; the paired unset call takes only an id.
     */
    ButtonsManager setNotificationDisabledButtonEvent(MyGamesEventEntity event, boolean isFavorite, List<? extends MyTeamsParticipant> participants);

    ButtonsManager unsetNotificationDisabledButtonEvent(String id);

    ButtonsManager setShareButtonListener(ShareButtonOnClickListener listener);

    /**
     * The league list presenter turns this on while filling its action bar.
     */
    ButtonsManager setSportMenuEnabled(boolean enabled);
}
