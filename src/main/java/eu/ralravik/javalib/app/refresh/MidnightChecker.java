package eu.ralravik.javalib.app.refresh;

/**
 * Watches for the end of the day the app shows and asks the listener to refresh then.
 */
public interface MidnightChecker {

    void start();

    void stop();

    void setOnRefreshListener(OnRefreshListener onRefreshListener);

    /**
     * The midnight the checker compares against, in milliseconds.
     */
    long getLastTs();

    void setMidnightChanger(MidnightChanger midnightChanger);
}
