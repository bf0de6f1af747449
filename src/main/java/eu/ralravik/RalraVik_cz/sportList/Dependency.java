/*
 * Caches one Dependency per DependencyConfig, keyed by the config's equals and hashCode, and
 * answers resolver queries from the config's SportType, its params and the config's duel flag. Two
 * resolvers are built lazily on their first call and then reused under the instance lock; the
 * others are constants or are computed on each call. Entries are never removed from the cache.
 */
package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.data.EventLiveChecker;
import eu.ralravik.RalraVik_cz.sportList.dependency.DependencyResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.ResourceResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.ConvertViewManagerResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.ConvertViewManagerResolverImpl;
import eu.ralravik.RalraVik_cz.sportList.dependency.event.detail.EventSummaryParts;
import eu.ralravik.RalraVik_cz.sportList.dependency.loader.LoaderFactoryResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.net.FeedFactoryResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.parser.ParserResolver;
import eu.ralravik.javalib.mvp.league.stage.model.ActionBarTitleResolver;

import java.util.HashMap;
import java.util.Map;

/**
 * The dependency set of one config, made once and shared.
 */
public final class Dependency implements DependencyResolver {

    /**
     * This map is static and guarded by its own monitor in getForConfig; lookup and insert happen
     * under one lock, so two threads asking for equal configs get the same instance.
     */
    private static final Map<DependencyConfig, Dependency> cache = new HashMap<>();

    private final DependencyConfig config;
    private final SportType sportType;
    private ConvertViewManagerResolver convertViewManagerResolver;
    private ResourceResolver resourceResolver;

    private Dependency(DependencyConfig config) {
        this.config = config;
        this.sportType = config.getSportType();
    }

    public static Dependency getForConfig(DependencyConfig config) {
        synchronized (cache) {
            Dependency dependency = cache.get(config);
            if (dependency == null) {
                dependency = new Dependency(config);
                cache.put(config, dependency);
            }
            return dependency;
        }
    }

    @Override
    public SportTypeParams getParams() {
        return sportType.getParams();
    }

    @Override
    public synchronized ConvertViewManagerResolver convertViewManagerResolver() {
        if (convertViewManagerResolver == null) {
            convertViewManagerResolver = new ConvertViewManagerResolverImpl(sportType, getParams(), config.isDuel());
        }
        return convertViewManagerResolver;
    }

    @Override
    public LoaderFactoryResolver getLoaderFactoryResolver() {
        // Stage loaders go only to sports with the stages fragment whose config is not a duel; a
        // duel config of such a sport still gets DEFAULT.
        return sportType.isLeagueStagesFragmentEnabled() && !config.isDuel()
                ? LoaderFactoryResolver.WITH_STAGES : LoaderFactoryResolver.DEFAULT;
    }

    @Override
    public FeedFactoryResolver getFeedFactoryResolver() {
        return FeedFactoryResolver.DEFAULT;
    }

    @Override
    public ParserResolver getParserResolver() {
        return ParserResolver.DEFAULT;
    }

    /**
     * Racing sports name the list after the stage alone, the others put the country first.
     */
    @Override
    public ActionBarTitleResolver getActionBarTitleResolver() {
        // The flag is read once here, so the returned title resolver keeps this sport type's
        // value.
        final boolean noDuel = sportType.isNoDuelSport();
        return new ActionBarTitleResolver() {
            @Override
            public String getEventListTitle(String leagueName, String countryName) {
                // The country is dropped when it is null or empty: ("League A", "Country B") gives
                // "Country B: League A" normally, and just "League A" when noDuel is set.
                if (noDuel || countryName == null || countryName.isEmpty()) {
                    return leagueName;
                }
                return countryName + ": " + leagueName;
            }
        };
    }

    @Override
    public synchronized ResourceResolver getResourceResolver() {
        if (resourceResolver == null) {
            resourceResolver = new ResourceResolverImpl(sportType, config.isDuel());
        }
        return resourceResolver;
    }

    @Override
    public EventSummaryParts getEventSummaryParts() {
        return getParams().getEventSummaryParts();
    }

    @Override
    public EventLiveChecker getEventLiveChecker() {
        // Nothing is cached here; each call goes through the resolver type's make().
        return getParams().getEventLiveCheckerResolverType().make();
    }

    @Override
    public boolean isNoDuelSport() {
        // The answer comes from the config's duel flag, negated, not from the sport type's own
        // no-duel flag.
        return !config.isDuel();
    }

    @Override
    public boolean hasSmallTextScoreCell() {
        return sportType.hasSmallTextScoreCell();
    }

    @Override
    public boolean hasSquadInParticipantPage() {
        return sportType.hasSquadInParticipantPage();
    }

    @Override
    public boolean hasSinglesDoublesInParticipantPage() {
        return sportType.hasSinglesDoublesInParticipantPage();
    }
}
