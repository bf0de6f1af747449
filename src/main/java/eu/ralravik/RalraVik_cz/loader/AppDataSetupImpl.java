/*
 * Value object that pairs a day with a sport id. DataController compares a new one with the stored
 * one through equals, so an unchanged day and sport sends no notification.
 */
package eu.ralravik.RalraVik_cz.loader;

import eu.ralravik.javalib.data.context.AppDataSetup;

/**
 * The day and sport the main list shows.
 */
final class AppDataSetupImpl implements AppDataSetup {

    private final int day;
    private final int sportId;

    AppDataSetupImpl(int day, int sportId) {
        this.day = day;
        this.sportId = sportId;
    }

    int getDay() {
        return day;
    }

    int getSportId() {
        return sportId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppDataSetupImpl)) return false;
        AppDataSetupImpl that = (AppDataSetupImpl) o;
        return day == that.day && sportId == that.sportId;
    }

    @Override
    public int hashCode() {
        // Uses only the two fields that equals compares, so equal setups hash alike; for example,
        // day 2 and sport 1 give 31*2+1 = 63.
        return 31 * day + sportId;
    }
}
