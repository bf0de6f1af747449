/*
 * An UpdaterContext for one sport's standings list: holders are matched by sport id, and the
 * updater is made once from the first holder's sport.
 */
package eu.ralravik.RalraVik_cz.loader;

import eu.ralravik.RalraVik_cz.data.standings.StandingListEntity;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;

/**
 * Context of the standings (tables) list of one sport.
 */
class StandingsListContext extends UpdaterContext<StandingListEntity, StandingsListContext.ContextHolder> {

    /**
     * 60 * 1000 = 60000, one minute when counted in milliseconds.
     */
    public static final long TTL = 60 * 1000;

    private static final KeyResolver<ContextHolder> KEY_RESOLVER = new KeyResolver<ContextHolder>() {
        @Override
        public Object keyOf(ContextHolder holder) {
            // The int is boxed, and UpdaterContext compares keys with equals, so holders of the
            // same sport share this context.
            return holder.sportId;
        }
    };

    StandingsListContext(ContextHolder contextHolder) {
        super(contextHolder, KEY_RESOLVER, UpdaterFactory.makeStandingListUpdater(contextHolder.sportId));
    }

    abstract static class ContextHolder implements eu.ralravik.javalib.data.context.ContextHolder<StandingListEntity> {
        /**
         * Read by the key resolver and by the constructor to pick the sport.
         */
        private final int sportId;

        ContextHolder(int sportId) {
            this.sportId = sportId;
        }
    }
}
