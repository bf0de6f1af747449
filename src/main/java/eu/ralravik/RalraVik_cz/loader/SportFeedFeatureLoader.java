/*
 * Waits for the sport list as a startup feature. load registers a sport-list holder with
 * DataController, and the first finished load unregisters it and reports onReady to the listener.
 * Network errors go to listener.onError while the holder stays registered, and onStop unregisters.
 * The registered flag keeps repeated unregistering from reaching DataController twice.
 */
package eu.ralravik.RalraVik_cz.loader;

import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.entryPoint.Feature;
import eu.ralravik.javalib.entryPoint.Listener;

public class SportFeedFeatureLoader implements Feature {

    private ContextHolder contextHolder = new SportListContext.ContextHolder() {
        @Override
        public void onLoadFinished(SportListEntity data) {
            runOnReady();
        }

        @Override
        public void onRestart() {
        }

        @Override
        public void onNetworkError(boolean isErrorInForeground) {
            listener.onError(isErrorInForeground);
        }

        @Override
        public void onContextDestroyed() {

        }

        @Override
        public void onRefresh() {

        }
    };

    private Listener listener;
    private boolean registered;

    @Override
    public void load(Listener listener) {
        // Stored before registering because the holder's callbacks call into listener.
        this.listener = listener;
        DataController.register(contextHolder);
        registered = true;
    }

    @Override
    public void onStop() {
        unregisterContext();
    }

    private void runOnReady() {
        unregisterContext();
        listener.onReady();
    }


    private void unregisterContext() {
        if(registered) {
            DataController.unregister(contextHolder);
            registered = false;
        }
    }

    @Override
    public int getPriority() {
        return 100;
    }

    @Override
    public String getTag() {
        return "SPORT";
    }
}
