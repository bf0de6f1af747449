package eu.ralravik.javalib.mvp.actionbar.view.icon;

/**
 * Action bar toggle that adds the shown league to (or removes it from) my leagues.
 */
public interface MyLeagueIconView {

    int getSportId();

    String getTemplateId();

    /**
     * Flips the icon between the added and not added look.
     */
    void toggle();
}
