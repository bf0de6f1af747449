/*
 * Keeps the sport list loaded through one updater bound to the shared SportListEntity instance.
 * start attaches callbacks that relay loads, restarts and network errors to registered holders,
 * then starts the updater. State queries are answered by the updater, and getData returns the
 * shared entity.
 */
package eu.ralravik.RalraVik_cz.loader;

import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.Updater;

class SportListContext extends AbstractContextImpl<SportListEntity, SportListContext.ContextHolder> {

    public static final long TTL = 30 * 1000;

    private final SportListEntity sportListEntity;
    private final Updater<SportListEntity> updater;

    /**
     * The updater is built around the shared entity, which getData returns as is.
     */
    SportListContext(ContextHolder contextHolder) {
        sportListEntity = SportListEntity.getSharedInstance();
        updater = UpdaterFactory.makeSportListUpdater(sportListEntity);
    }

    @Override
    public void start() {
        updater.addCallbacks(new Callbacks<SportListEntity>() {
            @Override
            public void onLoadFinished(SportListEntity data) {
                runOnLoadFinished(data);
            }

            @Override
            public void onRestart() {
                runOnRestart();
            }

            @Override
            public void onNetworkError(boolean isErrorInForeground) {
                runOnNetworkError(isErrorInForeground);
            }

            @Override
            public void onRefresh() {
            }
        });
        updater.start();
    }


    @Override
    public void stopImpl() {
        updater.moveToStopped();
    }

    @Override
    public boolean resolveHolder(ContextHolder contextHolder) {
        // Any holder of this type matches, since the sport-list holder carries no parameters to
        // compare.
        return true;
    }

    @Override
    protected boolean isUpToDate() {
        return updater.isUpToDate();
    }

    @Override
    protected boolean isInNetworkError() {
        return updater.isInNetworkError();
    }

    @Override
    protected boolean wasNetworkErrorInForeground() {
        return updater.wasNetworkErrorInForeground();
    }

    @Override
    protected SportListEntity getData() {
        return sportListEntity;
    }

    @Override
    protected void registerImpl(ContextHolder newHolder, boolean isInitHolder) {
        // A holder registering while the updater is in network error triggers a refresh, so each
        // new registration retries a failed load.
        if(isInNetworkError()) {
            updater.refresh();
        }
    }

    @Override
    protected void unregisterImpl(ContextHolder oldHolder, boolean updatedIsRegistered) {

    }

    /**
     * Carries no fields, so holders differ only by their callback implementations.
     */
    abstract static class ContextHolder implements eu.ralravik.javalib.data.context.ContextHolder<SportListEntity> {
    }
}
