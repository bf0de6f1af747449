/*
 * An ActionBarFiller that does nothing: every setter ignores its argument and returns this so
 * chained calls keep working, and getButtonsManager hands out a matching no-op buttons manager.
 */
package eu.ralravik.RalraVik_cz.view.actionbar;

import eu.ralravik.javalib.mvp.actionbar.view.ActionBarConfig;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.actionbar.view.ButtonsManager;
import eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView;

class EmptyActionBarFiller implements ActionBarFiller {

	/**
	 * Created once per filler, so repeated getButtonsManager calls return the same instance.
	 */
	private ButtonsManager buttonsManager = new EmptyButtonsManagerImpl();
	
	@Override
	public ActionBarFiller setupSport(Sport payload) {
		return this;
	}

	@Override
	public ActionBarFiller setTitle(Sport payload) {
		return this;
	}

	@Override
	public ActionBarFiller setTitle(String title) {
		return this;
	}

	@Override
	public ActionBarFiller setSubTitle(String subTitle) {
		return this;
	}

	@Override
	public ActionBarFiller setBackground(ActionBarConfig config) {
		return this;
	}

	@Override
	public ActionBarFiller setBackground(Sport sport) {
		return this;
	}

	@Override
	public ActionBarFiller setTextColor(int color) {
		return this;
	}

	@Override
	public ButtonsManager getButtonsManager() {
		return buttonsManager;
	}

	@Override
	public ActionBarFiller setShareButtonInfo(ShareIconView.ShareInfo si) {
		return this;
	}

	/**
	 * Unlike ButtonsManagerImpl.clearShareButton, nothing is reset on any activity here.
	 */
	@Override
	public ActionBarFiller clearShareButton() {
		return this;
	}

}
