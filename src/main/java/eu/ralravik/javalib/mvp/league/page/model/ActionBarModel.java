package eu.ralravik.javalib.mvp.league.page.model;

import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;

/**
 * Action bar of a league page. League name and template id are known once the page has loaded.
 */
public interface ActionBarModel {

    boolean isTwoPane();

    int backIcon();

    ActionBarFiller.Sport sport();

    String leagueName();

    String templateId();
}
