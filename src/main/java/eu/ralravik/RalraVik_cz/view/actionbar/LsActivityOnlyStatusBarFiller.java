/*
 * Adapts the action bar filling contract to a screen that has only a status bar. Both
 * setBackground overloads forward the colour config to the wrapped StatusBarFiller. Every other
 * setter does nothing but return this, so chained calls still work.
 */
package eu.ralravik.RalraVik_cz.view.actionbar;

import eu.ralravik.javalib.mvp.actionbar.view.ActionBarConfig;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.actionbar.view.ButtonsManager;
import eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView;

public class LsActivityOnlyStatusBarFiller implements ActionBarFiller {

    /**
     * Receives the colour from both setBackground overloads; it is not null-checked, so it must be
     * supplied.
     */
    private StatusBarFiller statusBarFiller;
    private ButtonsManager buttonsManager;

    public LsActivityOnlyStatusBarFiller(StatusBarFiller statusBarFiller) {
        // Each instance gets its own empty buttons manager, which getButtonsManager returns
        // unchanged.
        buttonsManager = new EmptyButtonsManagerImpl();
        this.statusBarFiller = statusBarFiller;
    }

    @Override
    public ActionBarFiller setupSport(Sport sport) {
        return this;
    }

    @Override
    public ActionBarFiller setTitle(String text) {
        return this;
    }

    @Override
    public ActionBarFiller setSubTitle(String text) {
        return this;
    }

    @Override
    public ActionBarFiller setTextColor(int color) {
        return this;
    }

    @Override
    public ActionBarFiller setBackground(Sport sport) {
        // Uses the sport's own action bar config, so the status bar gets the colour the full
        // action bar would get.
        statusBarFiller.setColor(sport.getActionBarConfig());
        return this;
    }

    @Override
    public ActionBarFiller setBackground(ActionBarConfig config) {
        statusBarFiller.setColor(config);
        return this;
    }

    @Override
    public ActionBarFiller setTitle(Sport sport) {
        return this;
    }

    @Override
    public ButtonsManager getButtonsManager() {
        return buttonsManager;
    }

    @Override
    public ActionBarFiller setShareButtonInfo(ShareIconView.ShareInfo shareInfo) {
        return this;
    }

    @Override
    public ActionBarFiller clearShareButton() {
        return this;
    }
}
