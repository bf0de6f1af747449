package eu.ralravik.javalib.log;

public interface LogCallback {

    /**
     * Called only when the requested level is enabled, so building the message costs nothing
     * otherwise.
     */
    void onEnabled(LogManager logManager);
}
