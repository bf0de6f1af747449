package eu.ralravik.javalib.app.refresh;

public interface MidnightChanger {

    /**
     * True once the day shown by the app has ended.
     */
    boolean isPastMidnight();
}
