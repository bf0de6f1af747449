/*
 * Read-only arguments of the league list: the sport id and day it shows.
 */
package eu.ralravik.RalraVik_cz.mvp.league.list.view;

public interface LeagueListFragmentArguments {

    int getSportId();

    int getDay();
}
