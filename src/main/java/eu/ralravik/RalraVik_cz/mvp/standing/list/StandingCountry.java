package eu.ralravik.RalraVik_cz.mvp.standing.list;

/**
 * A country row of the standings list.
 */
public interface StandingCountry {

    int getCountryId();

    String getCountryName();
}
