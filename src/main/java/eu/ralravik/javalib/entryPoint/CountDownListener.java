package eu.ralravik.javalib.entryPoint;

/**
 * The listener a timed feature reports to; it also hears when the time has run out.
 */
public interface CountDownListener extends Listener {

    void onTimeExpired();
}
