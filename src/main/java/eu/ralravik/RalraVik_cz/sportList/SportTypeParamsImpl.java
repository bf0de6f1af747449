/*
 * Implements the per-sport settings as an object that holds thirteen references and cannot be
 * changed after construction. It has one shared DEFAULT instance and a nested Builder. A sport's
 * params come from copying a base into a Builder, replacing a few values with setters, then
 * calling build with a fallback that fills whatever is still null. Because the constructor is
 * private, every instance comes either from DEFAULT or from Builder.build.
 */
package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder.GroupEventsByLeague;
import eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder.SportEventGrouper;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventDetailLayoutType;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventListLayoutType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.HeaderViewType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.SportSummaryType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.EventListItemsConvertViewProvider;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.LeagueHeaderType;
import eu.ralravik.RalraVik_cz.sportList.dependency.event.detail.EventSummaryParts;
import eu.ralravik.RalraVik_cz.sportList.dependency.event.detail.EventSummaryPartsImpl;
import eu.ralravik.RalraVik_cz.sportList.dependency.eventLiveChecker.EventLiveCheckerResolverType;
import eu.ralravik.RalraVik_cz.sportList.dependency.net.FeedUrlResolverSet;
import eu.ralravik.RalraVik_cz.sportList.dependency.shareInfo.ShareInfoResolverType;
import eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams.SortKeyType;
import eu.ralravik.javalib.data.event.Odds.Types;

/**
 * The fields are final, but the layout type objects they point to have setters of their own, so a
 * change made to one of them reaches every params object that shares it.
 */
final class SportTypeParamsImpl implements SportTypeParams {

    /**
     * What every sport gets unless its factory sets something else.
     */
    static final SportTypeParams DEFAULT = new SportTypeParamsImpl(HeaderViewType.DUEL, SportSummaryType.DEFAULT,
            LeagueHeaderType.DEFAULT, null, SortKeyType.SORT_TYPE_DEFAULT, ShareInfoResolverType.EVENT,
            EventLiveCheckerResolverType.DEFAULT, new GroupEventsByLeague(), null,
            new EventSummaryPartsImpl.Builder().build(), FeedUrlResolverSet.DETAIL, new EventListLayoutType(),
            new EventDetailLayoutType());

    /**
     * Each field backs the getter of the same name and is set only in the constructor.
     */
    private final HeaderViewType eventDetailHeaderType;
    private final SportSummaryType eventDetailSummaryType;
    private final LeagueHeaderType eventListLeagueHeaderType;
    private final EventListItemsConvertViewProvider eventListItemsConvertViewProvider;
    private final SortKeyType sortKeyType;
    private final ShareInfoResolverType shareInfoResolverType;
    private final EventLiveCheckerResolverType eventLiveCheckerResolverType;
    private final SportEventGrouper myTeamsTeamsSportEventGrouper;
    /**
     * Null in DEFAULT, which means no override of the main bookmaker's type.
     */
    private final Types oddsTwpOverride;
    private final EventSummaryParts eventSummaryParts;
    private final FeedUrlResolverSet feedUrlResolverSet;
    private final EventListLayoutType eventListLayoutType;
    private final EventDetailLayoutType eventDetailLayoutType;

    /**
     * The arguments follow the field order. A mistake here goes unnoticed by the compiler only
     * where two neighbouring arguments share a type, and no two do, so swapping any pair fails to
     * compile.
     */
    private SportTypeParamsImpl(HeaderViewType eventDetailHeaderType, SportSummaryType eventDetailSummaryType,
                                LeagueHeaderType eventListLeagueHeaderType,
                                EventListItemsConvertViewProvider eventListItemsConvertViewProvider,
                                SortKeyType sortKeyType, ShareInfoResolverType shareInfoResolverType,
                                EventLiveCheckerResolverType eventLiveCheckerResolverType,
                                SportEventGrouper myTeamsTeamsSportEventGrouper, Types oddsTwpOverride,
                                EventSummaryParts eventSummaryParts, FeedUrlResolverSet feedUrlResolverSet,
                                EventListLayoutType eventListLayoutType, EventDetailLayoutType eventDetailLayoutType) {
        this.eventDetailHeaderType = eventDetailHeaderType;
        this.eventDetailSummaryType = eventDetailSummaryType;
        this.eventListLeagueHeaderType = eventListLeagueHeaderType;
        // Stays null when no provider is given, both in DEFAULT and in any build where neither the
        // builder nor the fallback has one.
        this.eventListItemsConvertViewProvider = eventListItemsConvertViewProvider;
        this.sortKeyType = sortKeyType;
        this.shareInfoResolverType = shareInfoResolverType;
        this.eventLiveCheckerResolverType = eventLiveCheckerResolverType;
        this.myTeamsTeamsSportEventGrouper = myTeamsTeamsSportEventGrouper;
        this.oddsTwpOverride = oddsTwpOverride;
        this.eventSummaryParts = eventSummaryParts;
        this.feedUrlResolverSet = feedUrlResolverSet;
        this.eventListLayoutType = eventListLayoutType;
        this.eventDetailLayoutType = eventDetailLayoutType;
    }

    /**
     * The getters return the stored references as they are, with no copying and no fallback.
     */
    @Override
    public HeaderViewType getEventDetailHeaderType() {
        return eventDetailHeaderType;
    }

    @Override
    public SportSummaryType getEventDetailSummaryType() {
        return eventDetailSummaryType;
    }

    @Override
    public LeagueHeaderType getEventListLeagueHeaderType() {
        return eventListLeagueHeaderType;
    }

    @Override
    public EventListItemsConvertViewProvider getEventListItemsConvertViewProvider() {
        return eventListItemsConvertViewProvider;
    }

    @Override
    public SortKeyType getSortKeyType() {
        return sortKeyType;
    }

    @Override
    public ShareInfoResolverType getShareInfoResolverType() {
        return shareInfoResolverType;
    }

    @Override
    public EventLiveCheckerResolverType getEventLiveCheckerResolverType() {
        return eventLiveCheckerResolverType;
    }

    @Override
    public SportEventGrouper getMyTeamsTeamsSportEventGrouper() {
        return myTeamsTeamsSportEventGrouper;
    }

    @Override
    public Types getOddsTwpOverride() {
        return oddsTwpOverride;
    }

    @Override
    public EventSummaryParts getEventSummaryParts() {
        return eventSummaryParts;
    }

    @Override
    public FeedUrlResolverSet getFeedUrlResolverSet() {
        return feedUrlResolverSet;
    }

    @Override
    public EventListLayoutType getEventListLayoutType() {
        return eventListLayoutType;
    }

    @Override
    public EventDetailLayoutType getEventDetailLayoutType() {
        return eventDetailLayoutType;
    }

    /**
     * Starts from the given params; each setter replaces one value.
     */
    static final class Builder {
        /**
         * The builder's fields mirror the params fields; each starts as the base's value and is
         * replaced by its setter.
         */
        private HeaderViewType eventDetailHeaderType;
        private SportSummaryType eventDetailSummaryType;
        private LeagueHeaderType eventListLeagueHeaderType;
        private EventListItemsConvertViewProvider eventListItemsConvertViewProvider;
        private SortKeyType sortKeyType;
        private ShareInfoResolverType shareInfoResolverType;
        private EventLiveCheckerResolverType eventLiveCheckerResolverType;
        private SportEventGrouper myTeamsTeamsSportEventGrouper;
        private Types oddsTwpOverride;
        private EventSummaryParts eventSummaryParts;
        private FeedUrlResolverSet feedUrlResolverSet;
        private EventListLayoutType eventListLayoutType;
        private EventDetailLayoutType eventDetailLayoutType;

        /**
         * Reads every getter of base, so base must not be null. Null values in base stay null here
         * and are resolved only in build.
         */
        Builder(SportTypeParams base) {
            eventDetailHeaderType = base.getEventDetailHeaderType();
            eventDetailSummaryType = base.getEventDetailSummaryType();
            eventListLeagueHeaderType = base.getEventListLeagueHeaderType();
            eventListItemsConvertViewProvider = base.getEventListItemsConvertViewProvider();
            sortKeyType = base.getSortKeyType();
            shareInfoResolverType = base.getShareInfoResolverType();
            eventLiveCheckerResolverType = base.getEventLiveCheckerResolverType();
            myTeamsTeamsSportEventGrouper = base.getMyTeamsTeamsSportEventGrouper();
            oddsTwpOverride = base.getOddsTwpOverride();
            eventSummaryParts = base.getEventSummaryParts();
            feedUrlResolverSet = base.getFeedUrlResolverSet();
            eventListLayoutType = base.getEventListLayoutType();
            eventDetailLayoutType = base.getEventDetailLayoutType();
        }

        /**
         * Each setter overwrites one field and returns this, so calls can be chained. Passing null
         * does not clear a value: build swaps the null for the fallback's value.
         */
        Builder setEventDetailHeaderType(HeaderViewType eventDetailHeaderType) {
            this.eventDetailHeaderType = eventDetailHeaderType;
            return this;
        }

        Builder setEventDetailSummaryType(SportSummaryType eventDetailSummaryType) {
            this.eventDetailSummaryType = eventDetailSummaryType;
            return this;
        }

        Builder setEventListLeagueHeaderType(LeagueHeaderType eventListLeagueHeaderType) {
            this.eventListLeagueHeaderType = eventListLeagueHeaderType;
            return this;
        }

        /**
         * The provider gets its own row for the events it recognises; see forEventListEvent in
         * ConvertViewManagerResolverImpl.
         */
        Builder setEventListItemsConvertViewProvider(EventListItemsConvertViewProvider provider) {
            this.eventListItemsConvertViewProvider = provider;
            return this;
        }

        Builder setSortKeyType(SortKeyType sortKeyType) {
            this.sortKeyType = sortKeyType;
            return this;
        }

        Builder setShareInfoResolverType(ShareInfoResolverType shareInfoResolverType) {
            this.shareInfoResolverType = shareInfoResolverType;
            return this;
        }

        Builder setEventLiveCheckerResolverType(EventLiveCheckerResolverType eventLiveCheckerResolverType) {
            this.eventLiveCheckerResolverType = eventLiveCheckerResolverType;
            return this;
        }

        /**
         * The grouper used for the teams list in place of grouping by league.
         */
        Builder setMyTeamsTeamsSportEventGrouper(SportEventGrouper grouper) {
            this.myTeamsTeamsSportEventGrouper = grouper;
            return this;
        }

        /**
         * Setting null here cannot remove an override that the fallback has, because build reads
         * the fallback's value for any null.
         */
        Builder setOddsTwpOverride(Types oddsTwpOverride) {
            this.oddsTwpOverride = oddsTwpOverride;
            return this;
        }

        Builder setEventSummaryParts(EventSummaryParts eventSummaryParts) {
            this.eventSummaryParts = eventSummaryParts;
            return this;
        }

        /**
         * The feed URL set; DEFAULT uses the detail set.
         */
        Builder setFeedUrlResolverSet(FeedUrlResolverSet feedUrlResolverSet) {
            this.feedUrlResolverSet = feedUrlResolverSet;
            return this;
        }

        /**
         * The layout type objects are passed by reference, so a sport that wants changed layouts
         * should set a new instance rather than call setters on the one it inherited.
         */
        Builder setEventListLayoutType(EventListLayoutType eventListLayoutType) {
            this.eventListLayoutType = eventListLayoutType;
            return this;
        }

        Builder setEventDetailLayoutType(EventDetailLayoutType eventDetailLayoutType) {
            this.eventDetailLayoutType = eventDetailLayoutType;
            return this;
        }

        /**
         * Values still null fall back to the given params.
         */
        SportTypeParams build(SportTypeParams fallback) {
            // A field that is still null takes the fallback's value; a non-null field ignores the
            // fallback. For example, new Builder(DEFAULT).setSortKeyType(k).build(DEFAULT) equals
            // DEFAULT except for the sort key. A fallback getter runs only when its field is null,
            // so a null fallback fails only if some field is still null. The result can still hold
            // nulls where the fallback has them, as with the provider and the odds override of
            // DEFAULT.
            return new SportTypeParamsImpl(
                    eventDetailHeaderType != null ? eventDetailHeaderType : fallback.getEventDetailHeaderType(),
                    eventDetailSummaryType != null ? eventDetailSummaryType : fallback.getEventDetailSummaryType(),
                    eventListLeagueHeaderType != null ? eventListLeagueHeaderType : fallback.getEventListLeagueHeaderType(),
                    eventListItemsConvertViewProvider != null ? eventListItemsConvertViewProvider : fallback.getEventListItemsConvertViewProvider(),
                    sortKeyType != null ? sortKeyType : fallback.getSortKeyType(),
                    shareInfoResolverType != null ? shareInfoResolverType : fallback.getShareInfoResolverType(),
                    eventLiveCheckerResolverType != null ? eventLiveCheckerResolverType : fallback.getEventLiveCheckerResolverType(),
                    myTeamsTeamsSportEventGrouper != null ? myTeamsTeamsSportEventGrouper : fallback.getMyTeamsTeamsSportEventGrouper(),
                    oddsTwpOverride != null ? oddsTwpOverride : fallback.getOddsTwpOverride(),
                    eventSummaryParts != null ? eventSummaryParts : fallback.getEventSummaryParts(),
                    feedUrlResolverSet != null ? feedUrlResolverSet : fallback.getFeedUrlResolverSet(),
                    eventListLayoutType != null ? eventListLayoutType : fallback.getEventListLayoutType(),
                    eventDetailLayoutType != null ? eventDetailLayoutType : fallback.getEventDetailLayoutType());
        }
    }
}
