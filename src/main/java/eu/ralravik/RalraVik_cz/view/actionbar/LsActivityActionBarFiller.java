/*
 * Implements the library's ActionBarFiller by passing each call on to one of three helpers. Title,
 * subtitle and text colour go to the TitleFiller, backgrounds to the BackgroundFiller, and the
 * share button to the ButtonsManager. Every setter returns this, so callers can chain calls. The
 * helpers decide what happens when a view is missing or a value is empty.
 */
package eu.ralravik.RalraVik_cz.view.actionbar;

import eu.ralravik.javalib.mvp.actionbar.view.ActionBarConfig;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.actionbar.view.ButtonsManager;
import eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView;

/**
 * The action bar of an activity (or of its right pane): title, background and buttons.
 */
class LsActivityActionBarFiller implements ActionBarFiller {
    private final ButtonsManager buttonsManager;
    private final BackgroundFiller backgroundFiller;
    private final TitleFiller titleFiller;

    LsActivityActionBarFiller(ButtonsManager buttonsManager, BackgroundFiller backgroundFiller, TitleFiller titleFiller) {
        this.buttonsManager = buttonsManager;
        this.backgroundFiller = backgroundFiller;
        this.titleFiller = titleFiller;
    }

    /**
     * Sets the title first and then the background, both taken from the sport.
     */
    @Override
    public ActionBarFiller setupSport(Sport sport) {
        setTitle(sport);
        setBackground(sport);
        return this;
    }

    @Override
    public ActionBarFiller setTitle(Sport sport) {
        // The sport's menu name is used as the title.
        titleFiller.setTitle(sport.getMenuName());
        return this;
    }

    @Override
    public ActionBarFiller setTitle(String title) {
        titleFiller.setTitle(title);
        return this;
    }

    @Override
    public ActionBarFiller setSubTitle(String subTitle) {
        titleFiller.setSubTitle(subTitle);
        return this;
    }

    @Override
    public ActionBarFiller setBackground(ActionBarConfig config) {
        backgroundFiller.setBackground(config);
        return this;
    }

    @Override
    public ActionBarFiller setBackground(Sport sport) {
        // The sport's config goes through the same null and zero-colour check as any other config.
        backgroundFiller.setBackground(sport.getActionBarConfig());
        return this;
    }

    @Override
    public ActionBarFiller setTextColor(int color) {
        titleFiller.setTextColor(color);
        return this;
    }

    @Override
    public ButtonsManager getButtonsManager() {
        // Hands out the shared manager, so buttons can be changed outside this filler.
        return buttonsManager;
    }

    @Override
    public ActionBarFiller setShareButtonInfo(ShareIconView.ShareInfo shareInfo) {
        // Share info lives in the buttons manager, not in this filler.
        buttonsManager.setShareButtonInfo(shareInfo);
        return this;
    }

    @Override
    public ActionBarFiller clearShareButton() {
        buttonsManager.clearShareButton();
        return this;
    }
}
