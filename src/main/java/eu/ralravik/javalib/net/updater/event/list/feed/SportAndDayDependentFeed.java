package eu.ralravik.javalib.net.updater.event.list.feed;

public interface SportAndDayDependentFeed extends Feed {

    int getSportId();

    /**
     * Day offset from today (0 today, -1 yesterday, 1 tomorrow).
     */
    int getDay();
}
