/*
 * Converts the main tabs screen's sport id and day to and from a bundle, and checks a bundle
 * against given arguments. makeArguments rejects any bundle that lacks either key.
 */
package eu.ralravik.RalraVik_cz.mvp.mainTabs;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.mvp.view.FragmentArgumentsFactory;

final class MainTabsFragmentArgumentsFactory implements FragmentArgumentsFactory<MainTabsFragmentArguments> {

    private static final String ARG_SPORT_ID = "ARG_SPORT_ID";
    private static final String ARG_DAY = "ARG_DAY";

    @Override
    public MainTabsFragmentArguments makeArguments(Bundle arguments) {
        boolean hasSportId = arguments != null && arguments.containsKey(ARG_SPORT_ID);
        boolean hasDay = arguments != null && arguments.containsKey(ARG_DAY);
        // A null bundle makes both flags false, so it also ends in the exception.
        if (!hasSportId || !hasDay) {
            throw new IllegalStateException("MainTabsFragment started with insufficient arguments! "
                    + "hasSportId(" + hasSportId + "), hasDay(" + hasDay + ")");
        }
        return new MainTabsFragmentArgumentsImpl(arguments.getInt(ARG_SPORT_ID), arguments.getInt(ARG_DAY));
    }

    @Override
    public void saveToHolder(MainTabsFragmentArguments arguments, Bundle toSave) {
        toSave.putInt(ARG_SPORT_ID, arguments.getSportId());
        toSave.putInt(ARG_DAY, arguments.getDay());
    }

    @Override
    public boolean compare(MainTabsFragmentArguments arguments, Bundle holder) {
        // Missing keys fall back to -1 and Integer.MIN_VALUE, which match only if the arguments
        // hold those same values.
        return holder != null
                && holder.getInt(ARG_SPORT_ID, -1) == arguments.getSportId()
                && holder.getInt(ARG_DAY, Integer.MIN_VALUE) == arguments.getDay();
    }
}
