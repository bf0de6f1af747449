/*
 * Picks the loaders a sport's list screens use. Each of the two getters returns a new anonymous
 * factory bound to this constant's withStages flag. With the flag set, both the league list
 * factory and the league stage factory build a LeagueStagesWithEventsLoader. Without it, the
 * league list gets an MVPLeaguesListLoader and the stage screen a LeagueStagesLoader. Context,
 * sport id, day, odds flag and presenter factory are passed straight through to the chosen loader.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.loader;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.Loader;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.MVPLeaguesListLoader;
import eu.ralravik.RalraVik_cz.loader.league.stage.LeagueStagesLoader;
import eu.ralravik.RalraVik_cz.loader.league.stage.LeagueStagesWithEventsLoader;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;

/**
 * The loaders a sport's list screens use. Sports with race stages load the stage list (with or
 * without the events) instead of the plain league list.
 */
public enum LoaderFactoryResolver {
    DEFAULT(false),
    WITH_STAGES(true);

    /**
     * Fixed per constant: false for DEFAULT, true for WITH_STAGES. It is the only value the
     * factories branch on.
     */
    private final boolean withStages;

    LoaderFactoryResolver(boolean withStages) {
        this.withStages = withStages;
    }

    public LeagueListLoaderFactory getLeagueListLoaderFactory() {
        return new LeagueListLoaderFactory() {
            @Override
            public Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> make(
                    Context context, int sportId, int day, boolean hasOdds, ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory) {
                // Stage sports load stages with their events even for the league list, so both
                // factories hand back the same loader type.
                if (withStages) {
                    return new LeagueStagesWithEventsLoader(context, sportId, day, presenterFactory, hasOdds);
                }
                return new MVPLeaguesListLoader(context, sportId, day, hasOdds, presenterFactory);
            }
        };
    }

    public LeagueStageLoaderFactory getLeagueStageLoaderFactory() {
        return new LeagueStageLoaderFactory() {
            @Override
            public Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> make(
                    Context context, int sportId, int day, ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory, boolean hasOdds) {
                // Same choice as the league list factory. The two factory interfaces take hasOdds
                // and presenterFactory in opposite order, so arguments must match each signature.
                if (withStages) {
                    return new LeagueStagesWithEventsLoader(context, sportId, day, presenterFactory, hasOdds);
                }
                return new LeagueStagesLoader(context, sportId, day, presenterFactory, hasOdds);
            }
        };
    }

    public interface LeagueListLoaderFactory {
        Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> make(
                Context context, int sportId, int day, boolean hasOdds, ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory);
    }

    public interface LeagueStageLoaderFactory {
        Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> make(
                Context context, int sportId, int day, ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory, boolean hasOdds);
    }
}
