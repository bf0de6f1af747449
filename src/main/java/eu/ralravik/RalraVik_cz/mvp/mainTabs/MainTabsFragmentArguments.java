/*
 * Sport id and day that the main tabs screen opens with.
 */
package eu.ralravik.RalraVik_cz.mvp.mainTabs;

interface MainTabsFragmentArguments {

    int getSportId();

    int getDay();
}
