/*
 * Action bar values of a league page. The two-pane flag, back icon and sport are fixed at
 * construction, while league name and template id start as null and are filled later through
 * chained setters, e.g. new ActionBarModelImpl(false, icon,
 * sport).setLeagueName(name).setTemplateId(id).
 */
package eu.ralravik.javalib.mvp.league.page.model;

import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;

public class ActionBarModelImpl implements ActionBarModel {

    private final boolean twoPane;
    private final int backIcon;
    private final ActionBarFiller.Sport sport;
    /**
     * Null until setLeagueName is called, so readers must handle a page that has not loaded yet.
     */
    private String leagueName;
    private String templateId;

    public ActionBarModelImpl(boolean twoPane, int backIcon, ActionBarFiller.Sport sport) {
        this.twoPane = twoPane;
        this.backIcon = backIcon;
        this.sport = sport;
    }

    public ActionBarModelImpl setLeagueName(String leagueName) {
        this.leagueName = leagueName;
        return this;
    }

    /**
     * Returns this for chaining, like setLeagueName; templateId stays null until it is called.
     */
    public ActionBarModelImpl setTemplateId(String templateId) {
        this.templateId = templateId;
        return this;
    }

    @Override
    public boolean isTwoPane() {
        return twoPane;
    }

    @Override
    public int backIcon() {
        return backIcon;
    }

    @Override
    public ActionBarFiller.Sport sport() {
        return sport;
    }

    @Override
    public String leagueName() {
        return leagueName;
    }

    @Override
    public String templateId() {
        return templateId;
    }
}
