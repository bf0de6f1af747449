/*
 * A ButtonsManager that does nothing: every method discards its arguments and returns this. Code
 * written against the fluent ButtonsManager API can keep chaining calls when there are no
 * action-bar buttons to drive.
 */
package eu.ralravik.RalraVik_cz.view.actionbar;

import eu.ralravik.javalib.data.event.sort.MyGamesEventEntity;
import eu.ralravik.javalib.data.participant.MyTeamsParticipant;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.actionbar.view.ButtonsManager;
import eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView;
import eu.ralravik.javalib.mvp.utils.ViewListener;

import java.util.List;

public class EmptyButtonsManagerImpl implements ButtonsManager {

	/**
	 * No placeholder recount happens here, since this class holds no buttons and no placeholder
	 * manager.
	 */
	@Override
	public ButtonsManager setButtonState(ActionBarFiller.ButtonState state) {
		return this;
	}

	@Override
	public ButtonsManager setLeftButtonIcon(int drawableId) {
		return this;
	}

	@Override
	public ButtonsManager setLeftButtonListener(ViewListener.OnClickListener l) {
		return this;
	}

	@Override
	public ButtonsManager setShareButtonInfo(ShareIconView.ShareInfo si) {
		return this;
	}

	@Override
	public ButtonsManager clearShareButton() {
		return this;
	}

	@Override
	public ButtonsManager setShareSportId(int sportId) {
		return this;
	}

	@Override
	public ButtonsManager setSearchButtonListener(ViewListener.OnClickListener l) {
		return this;
	}

	@Override
	public ButtonsManager setCalendarButtonListener(ViewListener.OnClickListener l) {
		return this;
	}

	@Override
	public ButtonsManager setCloseRightPaneButtonListener(ViewListener.OnClickListener l) {
		return this;
	}

	@Override
	public ButtonsManager setCloseRightPaneButtonIcon(int drawableId) {
		return this;
	}

	@Override
	public ButtonsManager setMyLeaguesButtonListener(final MyLeaguesButtonOnClickListener l) {
		return this;
	}

	@Override
	public ButtonsManager setMyLeaguesButtonTemplate(String viewName, int detailViewId) {
		return this;
	}

	@Override
	public ButtonsManager setMyGamesButtonEvent(MyGamesEventEntity e) {
		return this;
	}

	/**
	 * setNotificationDisabledButtonEvent registers no callback with the notifications wrapper, so
	 * there is nothing to remove and this pair mirrors the real manager without touching shared
	 * state.
	 */
	@Override
	public ButtonsManager unsetNotificationDisabledButtonEvent(String id) {
		return this;
	}

	@Override
	public ButtonsManager setMyGamesTrashButtonListener(ViewListener.OnClickListener l) {
		return this;
	}

	@Override
	public ButtonsManager setMyTeamsSearchButtonListener(ViewListener.OnClickListener l) {
		return this;
	}

	@Override
	public ButtonsManager setMyTeamsButtonParticipant(MyTeamsParticipant p) {
		return this;
	}

	@Override
	public ButtonsManager setNotificationDisabledButtonEvent(MyGamesEventEntity e, boolean isFavorite, List<? extends MyTeamsParticipant> participants) {
        return this;
	}

    /**
     * Listeners passed here are never stored, so they are never called.
     */
    @Override
    public ButtonsManager setShareButtonListener(ShareButtonOnClickListener listener) {
        return this;
    }

    /**
     * Leaves the sport menu alone; the real manager toggles it, and only when its activity is an
     * EventListActivity.
     */
    @Override
    public ButtonsManager setSportMenuEnabled(boolean enabled) {
        return this;
    }

}
