package eu.ralravik.javalib.mvp.league.stage.model;

/**
 * Sport specific action bar title of an event list opened from a league stage.
 */
public interface ActionBarTitleResolver {

    String getEventListTitle(String leagueName, String countryName);
}
