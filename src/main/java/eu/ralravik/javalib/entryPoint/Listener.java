package eu.ralravik.javalib.entryPoint;

public interface Listener {

    void onReady();

    /**
     * @param skipError true when the failure came from the network while in the foreground
     */
    void onError(boolean skipError);
}
