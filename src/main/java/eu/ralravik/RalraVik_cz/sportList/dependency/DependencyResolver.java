/*
 * Declares, per sport, the objects the screens need: the sport's params, row view managers,
 * loader, feed and parser factories, the action bar title, resources, summary parts and the live
 * checker. It also answers flags about the sport's layout and its participant pages. Only the
 * contract is given here; callers ask one resolver per sport, or per duel or no-duel league of a
 * sport.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency;

import eu.ralravik.RalraVik_cz.data.EventLiveChecker;
import eu.ralravik.RalraVik_cz.sportList.SportTypeParams;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.ConvertViewManagerResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.event.detail.EventSummaryParts;
import eu.ralravik.RalraVik_cz.sportList.dependency.loader.LoaderFactoryResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.net.FeedFactoryResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.parser.ParserResolver;
import eu.ralravik.javalib.mvp.league.stage.model.ActionBarTitleResolver;

/**
 * Everything that differs per sport (and per duel or no-duel league of a sport).
 */
public interface DependencyResolver {

    /**
     * The per-sport settings that this resolver's other parts are built from.
     */
    SportTypeParams getParams();

    ConvertViewManagerResolver convertViewManagerResolver();

    LoaderFactoryResolver getLoaderFactoryResolver();

    FeedFactoryResolver getFeedFactoryResolver();

    ParserResolver getParserResolver();

    ActionBarTitleResolver getActionBarTitleResolver();

    ResourceResolver getResourceResolver();

    EventSummaryParts getEventSummaryParts();

    EventLiveChecker getEventLiveChecker();

    /**
     * True for sports whose events are shown without a home and away pair.
     */
    boolean isNoDuelSport();

    boolean hasSmallTextScoreCell();

    boolean hasSquadInParticipantPage();

    boolean hasSinglesDoublesInParticipantPage();
}
