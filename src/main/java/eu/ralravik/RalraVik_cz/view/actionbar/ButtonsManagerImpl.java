/*
 * Drives the action bar's buttons. The constructor looks up each button in the custom action-bar
 * view and registers it with a ButtonsPlaceHolderManager as a left or right button. Callers then
 * change visibility through setButtonState and set icons, click listeners and data through the
 * fluent setters, each of which returns this. Every setButtonState call ends by asking the
 * placeholder manager to recount visible buttons, so placeholder balancing follows the latest
 * change. Library click listeners are wrapped in Android listeners that pass the clicked view's
 * id.
 */
package eu.ralravik.RalraVik_cz.view.actionbar;

import android.view.View;
import android.widget.ImageButton;

import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.MyGames;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.push.NotificationsDisabledWrapper;
import eu.ralravik.RalraVik_cz.utils.sharedResources.IconResourceResolverImpl;
import eu.ralravik.RalraVik_cz.view.MyGamesIconViewImpl;
import eu.ralravik.RalraVik_cz.view.MyLeagueIconView;
import eu.ralravik.RalraVik_cz.view.MyTeamsIconViewImpl;
import eu.ralravik.RalraVik_cz.view.ShareIconView;
import eu.ralravik.RalraVik_cz.viewCP.basePlatform.CPImageViewImpl;
import eu.ralravik.javalib.data.event.sort.MyGamesEventEntity;
import eu.ralravik.javalib.data.participant.MyTeamsParticipant;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.actionbar.view.ButtonsManager;
import eu.ralravik.javalib.mvp.utils.ViewListener;

import java.util.ArrayList;
import java.util.List;

public class ButtonsManagerImpl implements ButtonsManager {

    private final ImageButton notificationDisableButton;
	private ImageButton abLeftButton;
	private ImageButton calendarButton;
	private ImageButton myGamesTrashButton;
	private ImageButton myTeamsSearchButton;
	private ImageButton closeRightPaneButton;
	private MyGamesIconViewImpl myGamesButton;
	private MyTeamsIconViewImpl myTeamsButton;
	private ImageButton searchButton;
	private MyLeagueIconView myLeaguesButton;
	private ShareIconView shareButton;
	/**
	 * Root of the custom action-bar layout. Every button is looked up inside it, and when a lookup
	 * finds nothing the matching field stays null.
	 */
	private View abCustomView;
	/**
	 * Used only to reset the share button's detail-view parent and to toggle the sport menu when
	 * it is an EventListActivity.
	 */
	private LsFragmentActivity activity;
	private final ButtonsPlaceHolderManager buttonsPlaceHolderManager;

	/**
	 * abCustomView and buttonsPlaceHolderManager must be assigned before any lookup, because
	 * findViewAndRegisterForPlaceHolder reads both fields. Only abLeftButton and
	 * closeRightPaneButton are registered as LEFT; every other button counts toward the RIGHT side
	 * when placeholders are balanced.
	 */
	public ButtonsManagerImpl(View abCustomView, LsFragmentActivity activity, ButtonsPlaceHolderManager buttonsPlaceHolderManager) {
		this.abCustomView = abCustomView;
		this.activity = activity;
		this.buttonsPlaceHolderManager = buttonsPlaceHolderManager;
		abLeftButton = (ImageButton) findViewAndRegisterForPlaceHolder(R.id.abLeftButton, ButtonsPlaceHolderManager.Side.LEFT);
		calendarButton = (ImageButton) findViewAndRegisterForPlaceHolder(R.id.callendarButton, ButtonsPlaceHolderManager.Side.RIGHT);
		myGamesTrashButton = (ImageButton) findViewAndRegisterForPlaceHolder(R.id.myGamesTrashButton, ButtonsPlaceHolderManager.Side.RIGHT);
		myTeamsSearchButton = (ImageButton) findViewAndRegisterForPlaceHolder(R.id.myTeamsSearchButton, ButtonsPlaceHolderManager.Side.RIGHT);
		notificationDisableButton = (ImageButton) findViewAndRegisterForPlaceHolder(R.id.notificationDisableButton, ButtonsPlaceHolderManager.Side.RIGHT);
		myGamesButton = (MyGamesIconViewImpl) findViewAndRegisterForPlaceHolder(R.id.myGamesButton, ButtonsPlaceHolderManager.Side.RIGHT);
		// The null check is needed because the current layout may not contain this id; when it
		// does, the icon is marked as living in the action bar right after it is found.
		if (myGamesButton != null)
			myGamesButton.setInActionBar(true);
		myTeamsButton = (MyTeamsIconViewImpl) findViewAndRegisterForPlaceHolder(R.id.myTeamsButton, ButtonsPlaceHolderManager.Side.RIGHT);
		shareButton = (ShareIconView) findViewAndRegisterForPlaceHolder(R.id.shareButton, ButtonsPlaceHolderManager.Side.RIGHT);
		closeRightPaneButton = (ImageButton) findViewAndRegisterForPlaceHolder(R.id.closeRightPaneButton, ButtonsPlaceHolderManager.Side.LEFT);
		myLeaguesButton = (MyLeagueIconView) findViewAndRegisterForPlaceHolder(R.id.myleaguesButton, ButtonsPlaceHolderManager.Side.RIGHT);
		searchButton = (ImageButton) findViewAndRegisterForPlaceHolder(R.id.searchButton, ButtonsPlaceHolderManager.Side.RIGHT);
	}

	/**
	 * Returns the found view even when it is null, and the placeholder manager ignores null views,
	 * so a missing button never affects the side counts.
	 */
	View findViewAndRegisterForPlaceHolder(int id, ButtonsPlaceHolderManager.Side side) {
		View placeHolder = abCustomView.findViewById(id);
		buttonsPlaceHolderManager.registerButton(placeHolder, side);
		return placeHolder;
	}

	@Override
	public ButtonsManager setButtonState(ActionBarFiller.ButtonState state) {
		// State names map one to one onto show or hide helpers, except HIDE_ALL, which bundles
		// three of them. The notification-disable button has only a hide case here.
		switch (state) {
		case SHOW_CALENDAR:
			showCalendarButton();
			break;
		case HIDE_CALENDAR:
			hideCalendarButton();
			break;
		case SHOW_CLOSE_RIGHTPANE:
			showCloseRightPaneButton();
			break;
		case HIDE_CLOSE_RIGHTPANE:
			hideCloseRightPaneButton();
			break;
		case HIDE_MYGAMES_TRASH:
			hideMyGamesTrashButton();
			break;
		case SHOW_MYGAMES_TRASH:
			showMyGamesTrashButton();
			break;
		case SHOW_MYTEAMS_SEARCH:
			showMyTeamsSearchButton();
			break;
		case HIDE_MYTEAMS_SEARCH:
			hideMyTeamsSearchButton();
			break;
		// HIDE_ALL covers only the calendar, MyGames trash and search buttons; MyGames, MyTeams,
		// MyLeagues, share and close-pane buttons keep their current visibility.
		case HIDE_ALL:
			hideCalendarButton();
			hideMyGamesTrashButton();
			hideSearch();
			break;
		case HIDE_MYLEAGUES:
			hideMyLeaguesButton();
			break;
		case SHOW_MYLEAGUES:
			showMyLeaguesButton();
			break;
		case SHOW_MYGAMES:
			showMyGamesButton();
			break;
		case HIDE_MYGAMES:
			hideMyGamesIcon();
			break;
		case SHOW_MYTEAMS:
			showMyTeamsButton();
			break;
		case HIDE_MYTEAMS:
			hideMyTeamsButton();
			break;
		case HIDE_NOTIFICATION_DISABLE:
			hideNotificationDisableButton();
			break;
		case SHOW_SHARE:
			showShareButton();
			break;
		case HIDE_SHARE:
			hideShareIcon();
			break;
		case SHOW_SEARCH:
			showSearch();
			break;
		case HIDE_SEARCH:
			hideSearch();
			break;
		}
		// Runs after every state, including ones with no case above, so the left and right
		// placeholders are recounted from the buttons' actual visibility after each change.
		buttonsPlaceHolderManager.updatePlaceHoldersVisibility();
		return this;
	}

	/**
	 * Hide MyGames button in actionBar.
	 */
	private void hideMyGamesIcon() {
		// Every show and hide helper below null-checks its button, because the layout in use may
		// lack that id. Hiding uses GONE, so the button frees its space and is not counted as
		// visible by the placeholder manager.
		if (myGamesButton != null)
			myGamesButton.setVisibility(View.GONE);
	}

	private void hideShareIcon() {
		if (shareButton != null)
			shareButton.setVisibility(View.GONE);
	}

	/**
	 * Hide Calendar button in actionBar.
	 */
	private void hideCalendarButton() {
        if (calendarButton != null)
		calendarButton.setVisibility(View.GONE);
	}

	/**
	 * Show calendar button int actionbar.
	 */
	private void showCalendarButton() {
        if (calendarButton != null)
		calendarButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Hide MyGames trash button in actionBar.
	 */
	private void hideMyGamesTrashButton() {
        if (myGamesTrashButton != null)
		myGamesTrashButton.setVisibility(View.GONE);
	}

	private void hideCloseRightPaneButton() {
        if (closeRightPaneButton != null)
		closeRightPaneButton.setVisibility(View.GONE);
	}

	private void showCloseRightPaneButton() {
        if (closeRightPaneButton != null)
		closeRightPaneButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Show MyGames trash button in actionBar, only when there are some MyGames.
	 */
	private void showMyGamesTrashButton() {
		// MyGames.count() is read at the moment of the call. For example, with zero saved games a
		// SHOW_MYGAMES_TRASH request still sets the button to GONE, and it stays hidden until the
		// state is set again.
		if(myGamesTrashButton != null)
		if (MyGames.count() > 0){
			myGamesTrashButton.setVisibility(View.VISIBLE);
		}else{
			myGamesTrashButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Show MyTeams search button in actionBar.
	 */
	private void showMyTeamsSearchButton() {
        if (myTeamsSearchButton != null)
		myTeamsSearchButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Hide MyTeams search button in actionBar.
	 */
	private void hideMyTeamsSearchButton() {
        if (myTeamsSearchButton != null)
		myTeamsSearchButton.setVisibility(View.GONE);
	}

	/**
	 * Hide MyLeagues button in actionBar.
	 */
	private void hideMyLeaguesButton() {
        if (myLeaguesButton != null)
		myLeaguesButton.setVisibility(View.GONE);
	}

	/**
	 * Show MyLeagues button in actionBar.
	 */
	private void showMyLeaguesButton() {
        if (myLeaguesButton != null)
		myLeaguesButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Show MyGames button in actionBar.
	 */
	private void showMyGamesButton() {
        if (myGamesButton != null)
		myGamesButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Show MyTeams button in actionBar.
	 */
	private void showMyTeamsButton() {
        if (myTeamsButton != null)
		myTeamsButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Hide MyTeams button in actionBar.
	 */
	private void hideMyTeamsButton() {
        if (myTeamsButton != null)
		myTeamsButton.setVisibility(View.GONE);
	}

	/**
	 * Hide disabled push notification icon.
	 */
	private void hideNotificationDisableButton() {
        if (notificationDisableButton != null)
		notificationDisableButton.setVisibility(View.GONE);
	}
	
	private void showSearch() {
        if (searchButton != null)
		searchButton.setVisibility(View.VISIBLE);
	}

	private void hideSearch() {
        if (searchButton != null)
		searchButton.setVisibility(View.GONE);
	}

	private void showShareButton() {
        if (shareButton != null)
		shareButton.setVisibility(View.VISIBLE);
	}

	@Override
	public ButtonsManager setShareButtonInfo(eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView.ShareInfo si) {
		// The share button is used directly, so the layout must contain it. Passing null here is
		// how clearShareButton wipes the share data.
		shareButton.setShareInfo(si);
		return this;
	}

	@Override
	public ButtonsManager clearShareButton() {
		// The activity's share detail-view parent is reset first, and the share info is then
		// cleared through this class's own setter.
		activity.setShareButtonDetailViewParent(null);
		setShareButtonInfo(null);
		return this;
	}

	@Override
	public ButtonsManager setShareSportId(int sportId) {

		// Like the other data setters, this uses the share button directly and expects it to exist
		// in the layout.
		shareButton.setShareSportId(sportId);
		return this;
	}

	@Override
	public ButtonsManager setMyLeaguesButtonTemplate(String viewName, int detailViewId) {
		// Passes the view name and detail view id straight to the MyLeagues icon. The icon must
		// have been found in the layout.
		myLeaguesButton.setTemplate(viewName, detailViewId);
		return this;
	}

	@Override
	public ButtonsManager setLeftButtonListener(final ViewListener.OnClickListener l) {
		// The library listener receives the clicked view's resource id through
		// makeViewOnClickListener, so one listener can tell buttons apart by id.
		abLeftButton.setOnClickListener(makeViewOnClickListener(l));
		return this;
	}

	@Override
	public ButtonsManager setCalendarButtonListener(final ViewListener.OnClickListener l) {
		calendarButton.setOnClickListener(makeViewOnClickListener(l));
		return this;
	}

	@Override
	public ButtonsManager setMyGamesTrashButtonListener(final ViewListener.OnClickListener l) {
		myGamesTrashButton.setOnClickListener(makeViewOnClickListener(l));
		return this;
	}

	@Override
	public ButtonsManager setMyTeamsSearchButtonListener(final ViewListener.OnClickListener l) {
		myTeamsSearchButton.setOnClickListener(makeViewOnClickListener(l));
		return this;
	}

	@Override
	public ButtonsManager setCloseRightPaneButtonListener(final ViewListener.OnClickListener l) {
        // Only the close-pane setters guard against a missing button. The other listener setters
        // call their button directly.
        if (closeRightPaneButton != null)
		closeRightPaneButton.setOnClickListener(makeViewOnClickListener(l));
		return this;
	}

	@Override
	public ButtonsManager setLeftButtonIcon(int drawableId) {
		// drawableId must be a drawable resource id; it is applied with setImageResource on the
		// left button.
		abLeftButton.setImageResource(drawableId);
		return this;
	}

	@Override
	public ButtonsManager setCloseRightPaneButtonIcon(int drawableId) {
        if (closeRightPaneButton != null)
		closeRightPaneButton.setImageResource(drawableId);
		return this;
	}

	@Override
	public ButtonsManager setMyGamesButtonEvent(MyGamesEventEntity e) {
		// Hands the event to the MyGames icon view, which must exist in the layout.
		myGamesButton.setEvent(e);
		return this;
	}

	@Override
	public ButtonsManager setMyTeamsButtonParticipant(MyTeamsParticipant p) {
		myTeamsButton.setParticipant(p);
		return this;
	}

	@Override
	public ButtonsManager setNotificationDisabledButtonEvent(MyGamesEventEntity e, boolean isFavorite, List<? extends MyTeamsParticipant> participants) {
		// Participant objects are reduced to their ids before registration. An empty participant
		// list yields an empty id list.
		List<String> ids = new ArrayList<String>();
		for (MyTeamsParticipant p : participants) {
			ids.add(p.getId());
		}
		// Registers a callback with the shared icon-sync wrapper, passing the event's id, sport,
		// times, favorite flag and participant ids. The notification-disable button is wrapped in
		// a CPImageViewImpl, and outside setButtonState only that wrapper touches it. The first
		// argument is e.getId(), which is what unsetNotificationDisabledButtonEvent expects in
		// order to remove the same callback.
		NotificationsDisabledWrapper.getInstanceIconSync()
				.addOnDataForIconVisibilityChangeCallback(e.getId(), e.getSportId(), isFavorite, e.getStartTime(), e.getEndTime(),
						ids, new CPImageViewImpl(notificationDisableButton, IconResourceResolverImpl.getInstance()));
        return this;
	}

	@Override
	public ButtonsManager unsetNotificationDisabledButtonEvent(String id) {
		// Removes the callback registered under this id from the shared wrapper. It pairs with
		// setNotificationDisabledButtonEvent, which registers under the event's id.
		NotificationsDisabledWrapper.getInstanceIconSync().removeOnDataForIconVisibilityChangeCallback(id);
		return this;
	}

	@Override
	public ButtonsManager setMyLeaguesButtonListener(final MyLeaguesButtonOnClickListener myLeaguesButtonOnClickListener) {
		// Unlike makeViewOnClickListener, this passes the MyLeagues view itself to the listener
		// instead of a view id.
		myLeaguesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myLeaguesButtonOnClickListener.onClick(myLeaguesButton);
			}
		});
		return this;
	}

    @Override
    public ButtonsManager setShareButtonListener(final ShareButtonOnClickListener onClickListener) {
        // Like the MyLeagues listener, this hands the share view itself to the callback rather
        // than its id.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(shareButton);
            }
        });
        return this;
    }

	@Override
	public ButtonsManager setSearchButtonListener(final ViewListener.OnClickListener l) {
		searchButton.setOnClickListener(makeViewOnClickListener(l));
		return this;
	}

    @Override
    public ButtonsManager setSportMenuEnabled(boolean enabled) {
        // Only an EventListActivity has a sport menu. For any other activity the call does nothing
        // and still returns this so chaining continues.
        if (!(activity instanceof EventListActivity)) {
            return this;
        }
        EventListActivity eventListActivity = (EventListActivity) activity;
        if (enabled) {
            eventListActivity.enableSportMenu();
        } else {
            eventListActivity.disableSportMenu();
        }
        return this;
    }

    /**
     * Adapts a library click listener to an Android one by passing v.getId(), so the library code
     * never handles Android View objects.
     */
    private View.OnClickListener makeViewOnClickListener(final ViewListener.OnClickListener l) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				l.onClick(v.getId());
			}
		};
	}
}
