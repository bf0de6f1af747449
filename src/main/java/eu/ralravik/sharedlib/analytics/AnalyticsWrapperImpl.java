/*
 * Turns each tracking call into one AnalyticsEvent and gives it to a fixed list of trackers, and
 * turns each property setter into a name and a string value set on every tracker. Each track
 * method fills a Builder with a Type and keys and passes it to send, and each property method goes
 * through property, so the one trackingEnabled flag gates both paths. Enum arguments are sent by
 * their constant names through name, with a fixed unknown value used for null. The flag can be
 * changed at any time and is read again on each call.
 */
package eu.ralravik.sharedlib.analytics;

import eu.ralravik.sharedlib.analytics.AnalyticsEvent.AppRatingType;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent.Builder;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent.DayChangeOrigin;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent.DetailTabId;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent.GdprConsentDialogExitType;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent.Key;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent.MainTabId;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent.MyTeamsTabId;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent.PrivacySettingsDomain;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent.SearchTabId;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent.ShareType;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent.Type;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent.ValueFrom;
import eu.ralravik.sharedlib.analytics.AnalyticsProperty.SortBy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds an AnalyticsEvent for each tracking call and hands it to every tracker; properties are
 * set on every tracker. While tracking is disabled nothing is sent.
 */
public class AnalyticsWrapperImpl implements AnalyticsWrapper {

    /**
     * Own copy of the trackers passed in, kept in the caller's order; later changes to the
     * caller's list do not reach it, and each event goes to the trackers in this order.
     */
    private final List<AnalyticsTracker> trackers;
    /**
     * Volatile so that a change made through setTrackingEnabled on one thread is seen by the next
     * send or property call on any other thread.
     */
    private volatile boolean trackingEnabled;

    public AnalyticsWrapperImpl(AnalyticsTracker tracker, boolean trackingEnabled) {
        // Wraps the single tracker in a one-element list and reuses the list constructor, so both
        // constructors share the same copy and flag setup.
        this(Collections.singletonList(tracker), trackingEnabled);
    }

    public AnalyticsWrapperImpl(List<AnalyticsTracker> trackers, boolean trackingEnabled) {
        this.trackers = new ArrayList<>(trackers);
        this.trackingEnabled = trackingEnabled;
    }

    private void send(Builder builder) {
        // Checked before the event is built, so a disabled wrapper does no building work at all;
        // the flag is read once per call, so disabling it while the loop runs still lets that
        // event reach the remaining trackers.
        if (!trackingEnabled) {
            return;
        }
        // One event object is built, and the same instance is given to every tracker.
        AnalyticsEvent event = builder.build();
        for (AnalyticsTracker tracker : trackers) {
            tracker.track(event);
        }
    }

    private void property(String name, String value) {
        // Properties obey the same flag as events: while tracking is disabled nothing is set on
        // any tracker, and the value is not kept for later.
        if (!trackingEnabled) {
            return;
        }
        for (AnalyticsTracker tracker : trackers) {
            tracker.setProperty(name, value);
        }
    }

    private void property(String name, boolean value) {
        // Booleans are sent as the two fixed string constants of AnalyticsProperty, so true
        // becomes VALUE_TRUE and false becomes VALUE_FALSE on every tracker.
        property(name, value ? AnalyticsProperty.VALUE_TRUE : AnalyticsProperty.VALUE_FALSE);
    }

    private static String name(Enum<?> value) {
        // Gives the enum constant's name, or the shared unknown value for null, so an absent
        // origin, tab or type is still sent under its key rather than dropped; a null ValueFrom
        // gives AnalyticsEvent.VALUE_UNKNOWN.
        return value == null ? AnalyticsEvent.VALUE_UNKNOWN : value.name();
    }

    @Override
    public void trackOpenScreenTournament(int sportId, String tournamentTemplateId, String tournamentId, String stageId, ValueFrom valueFrom) {
        // Carries the sport, template, tournament and stage ids plus where the screen was opened
        // from.
        send(new Builder(Type.SCN_TOURNAMENT).addSportId(sportId).addTournamentTemplateId(tournamentTemplateId)
                .addTournamentId(tournamentId).addTournamentStageId(stageId).add(Key.FROM, name(valueFrom)));
    }

    @Override
    public void trackOpenScreenEventList(int sportId, String tournamentTemplateId, String tournamentId, String stageId) {
        send(new Builder(Type.SCN_EVENT_LIST).addSportId(sportId).addTournamentTemplateId(tournamentTemplateId)
                .addTournamentId(tournamentId).addTournamentStageId(stageId));
    }

    @Override
    public void trackOpenScreenEvent(int sportId, String eventId, ValueFrom fromType) {
        send(new Builder(Type.SCN_EVENT).addSportId(sportId).addEventId(eventId).add(Key.FROM, name(fromType)));
    }

    @Override
    public void trackOpenScreenPlayer(int sportId, String playerId) {
        send(new Builder(Type.SCN_PLAYER).addSportId(sportId).add(Key.PLAYER_ID, playerId));
    }

    @Override
    public void trackOpenScreenRanking(int sportId, String rankingId) {
        send(new Builder(Type.SCN_RANKING).addSportId(sportId).add(Key.RANKING_ID, rankingId));
    }

    @Override
    public void trackOpenScreenSearch(MainTabId fromMainTabId) {
        send(new Builder(Type.SCN_SEARCH).add(Key.FROM, name(fromMainTabId)));
    }

    /**
     * Called with the linked entity's id and type.
     */
    @Override
    public void trackOpenAppViaAppLinks(String entityId, String entityType, int sportId) {
        // Unlike the screen events, the entity type is a plain string rather than an enum, so it
        // is sent exactly as given.
        send(new Builder(Type.APP_LINK).addSportId(sportId).add(Key.ENTITY_ID, entityId).add(Key.ENTITY_TYPE, entityType));
    }

    @Override
    public void trackOpenScreenChangeSport(int selectedSportId, ValueFrom fromType) {
        send(new Builder(Type.SCN_SPORT).addSportId(selectedSportId).add(Key.FROM, name(fromType)));
    }

    @Override
    public void trackOpenScreenChangeDay(int sportId, int day, DayChangeOrigin origin) {
        // The day is sent as the int given, and the origin tells what changed the day.
        send(new Builder(Type.SCN_DAY).addSportId(sportId).add(Key.DAY, day).add(Key.ORIGIN, name(origin)));
    }

    @Override
    public void trackOpenScreenAllMatches(int sportId) {
        // Uses the same event type as trackOpenScreenEventList; the all-matches list is told apart
        // only by its tournament template id, which is the fixed VALUE_ALL_MATCHES constant
        // instead of a real id.
        send(new Builder(Type.SCN_EVENT_LIST).addSportId(sportId).add(Key.TOURNAMENT_TEMPLATE_ID, AnalyticsEvent.VALUE_ALL_MATCHES));
    }

    @Override
    public void trackOpenScreenRace(int sportId, String tournamentTemplateId, String tournamentId, ValueFrom valueFrom) {
        send(new Builder(Type.SCN_RACE).addSportId(sportId).addTournamentTemplateId(tournamentTemplateId)
                .addTournamentId(tournamentId).add(Key.FROM, name(valueFrom)));
    }

    @Override
    public void trackShare(ShareType referent, int sportIdNormalized) {
        // The share type goes out under its own key; the sport id is whatever normalized id the
        // caller passes.
        send(new Builder(Type.SCN_SHARE).addSportId(sportIdNormalized).add(Key.SHARE_TYPE, name(referent)));
    }

    @Override
    public void trackMainTab(MainTabId shownTabId, ValueFrom from) {
        send(new Builder(Type.SCN_TAB_MAIN).add(Key.TAB_ID, name(shownTabId)).add(Key.FROM, name(from)));
    }

    @Override
    public void trackMyTeamsTab(MyTeamsTabId shownTabId) {
        send(new Builder(Type.SCN_TAB_MAIN_MY_TEAMS).add(Key.TAB_ID, name(shownTabId)));
    }

    /**
     * The parent tabs are joined with "|", outermost first.
     */
    @Override
    public void trackDetailSubTab(Type eventType, String tabId, String[] shownDimensionInfo) {
        // Unlike trackDetailTab, the caller chooses the event type, and the tab id is a plain
        // string.
        Builder builder = new Builder(eventType).add(Key.TAB_ID, tabId);
        // A null or empty shownDimensionInfo adds no TAB_PARENTS key at all, rather than an empty
        // one.
        if (shownDimensionInfo != null && shownDimensionInfo.length > 0) {
            StringBuilder parents = new StringBuilder();
            for (String parent : shownDimensionInfo) {
                // The separator goes before every element except the first, so {"a", "b", "c"}
                // gives "a|b|c" and a single element gives just that element.
                if (parents.length() > 0) {
                    parents.append('|');
                }
                parents.append(parent);
            }
            builder.add(Key.TAB_PARENTS, parents.toString());
        }
        send(builder);
    }

    @Override
    public void trackDetailTab(int analyticsSportId, Type eventType, DetailTabId shownTabId) {
        // The event type comes from the caller, so this one method serves the detail tabs of
        // different screens.
        send(new Builder(eventType).addSportId(analyticsSportId).add(Key.TAB_ID, name(shownTabId)));
    }

    @Override
    public void trackDetailTab(SearchTabId tabId) {
        // Search tabs are sent with the fixed search tab type and no sport id.
        send(new Builder(Type.SCN_TAB_SEARCH).add(Key.TAB_ID, name(tabId)));
    }

    /**
     * Called with the sport, where the odd was clicked, the bookmaker, the project and the geo ip.
     */
    @Override
    public void trackClickOdd(int sportId, String from, int bookmakerId, int projectId, String geoIp) {
        // The click source is a free string here, not a ValueFrom, and the bookmaker and project
        // ids go out as ints.
        send(new Builder(Type.CLICK_ODD).addSportId(sportId).add(Key.FROM, from).add(Key.BOOKMAKER_ID, bookmakerId)
                .add(Key.PROJECT_ID, projectId).add(Key.GEO_IP, geoIp));
    }

    @Override
    public void trackClickSettings(Type eventTypeId, boolean enabled) {
        // Settings switches have no type of their own: the caller passes the Type, and only the
        // new enabled state is added.
        send(new Builder(eventTypeId).add(Key.ENABLED, enabled));
    }

    @Override
    public void trackAddMyGames(int analyticsSportId, String sTournamentId) {
        send(new Builder(Type.ADD_MY_GAMES).addSportId(analyticsSportId).addTournamentId(sTournamentId));
    }

    @Override
    public void trackAddMyLeagues(int analyticsSportId, int countryId, String sTournamentStageId) {
        send(new Builder(Type.ADD_MY_LEAGUES).addSportId(analyticsSportId).addCountryId(countryId).addTournamentStageId(sTournamentStageId));
    }

    @Override
    public void trackAddMyTeams(int analyticsSportId, String sParticipantId) {
        send(new Builder(Type.ADD_MY_TEAMS).addSportId(analyticsSportId).add(Key.PARTICIPANT_ID, sParticipantId));
    }

    @Override
    public boolean getTrackingEnabled() {
        return trackingEnabled;
    }

    @Override
    public void setTrackingEnabled(boolean enabled) {
        // Affects only later calls; events and properties already handed to the trackers are not
        // withdrawn, and nothing is replayed when tracking is enabled again.
        this.trackingEnabled = enabled;
    }

    @Override
    public void trackPushMessageReceived(String messageId, long sendTime, String messageSource) {
        // The send time is passed through as the long given, with no conversion.
        send(new Builder(Type.PUSH_RECEIVED).add(Key.MESSAGE_ID, messageId).add(Key.TIME, sendTime).add(Key.SOURCE, messageSource));
    }

    @Override
    public void trackShowNetworkError(String simOperator, String networkOperator, String simCountryIso, String networkCountryIso,
                                      String connectionType, String networkOperatorId, String simOperatorId) {
        // All seven network values are strings, sent as the caller gives them.
        send(new Builder(Type.NETWORK_ERROR)
                .add(Key.SIM_OPERATOR, simOperator)
                .add(Key.NETWORK_OPERATOR, networkOperator)
                .add(Key.SIM_COUNTRY_ISO, simCountryIso)
                .add(Key.NETWORK_COUNTRY_ISO, networkCountryIso)
                .add(Key.CONNECTION_TYPE, connectionType)
                .add(Key.NETWORK_OPERATOR_ID, networkOperatorId)
                .add(Key.SIM_OPERATOR_ID, simOperatorId));
    }

    @Override
    public void setPropertySettingsOddsEnabled(boolean oddsEnabled) {
        // This setter and the other boolean setters below send VALUE_TRUE or VALUE_FALSE through
        // the boolean overload of property.
        property(AnalyticsProperty.NAME_SETT_ODDS_ENABLED, oddsEnabled);
    }

    @Override
    public void setPropertySettingsSportDefault(int sportId) {
        // Ints are sent as their decimal text, so sport 5 becomes "5".
        property(AnalyticsProperty.NAME_SETT_SPORT_PRIMARY, String.valueOf(sportId));
    }

    @Override
    public void setPropertySettingsPrimaryTab(MainTabId propTabId) {
        property(AnalyticsProperty.NAME_SETT_PRIMARY_TAB, name(propTabId));
    }

    @Override
    public void setPropertySettingsOrderBy(SortBy enabledOrder) {
        property(AnalyticsProperty.NAME_SETT_ORDER_BY, name(enabledOrder));
    }

    @Override
    public void setPropertySettingsNotificationSystemEnabled(boolean enabledNotifications) {
        property(AnalyticsProperty.NAME_SETT_NOTIFICATION_SYSTEM_ENABLED, enabledNotifications);
    }

    @Override
    public void setPropertySettingsNotificationAppEnabled(boolean enabledNotifications) {
        property(AnalyticsProperty.NAME_SETT_NOTIFICATION_APP_ENABLED, enabledNotifications);
    }

    @Override
    public void setPropertySettingsNotificationMyGamesEnabled(boolean enabledNotifications) {
        property(AnalyticsProperty.NAME_SETT_NOTIFICATION_MY_GAMES_ENABLED, enabledNotifications);
    }

    @Override
    public void setPropertySettingsNotificationMyTeamsEnabled(boolean enabledNotifications) {
        property(AnalyticsProperty.NAME_SETT_NOTIFICATION_MY_TEAMS_ENABLED, enabledNotifications);
    }

    @Override
    public void trackOpenScreenParticipant(int analyticSportId, String participantId) {
        send(new Builder(Type.SCN_PARTICIPANT).addSportId(analyticSportId).add(Key.PARTICIPANT_ID, participantId));
    }

    @Override
    public void setPropertyIsLogged(boolean isLogged) {
        property(AnalyticsProperty.NAME_IS_LOGGED, isLogged);
    }

    @Override
    public void setPropertyMyGamesCount(int myGamesCount) {
        // Counts are also sent as decimal text, so 12 games becomes "12"; the trackers only ever
        // receive strings.
        property(AnalyticsProperty.NAME_MY_GAMES_COUNT, String.valueOf(myGamesCount));
    }

    @Override
    public void setPropertyMyTeamsCount(int myTeamsCount) {
        property(AnalyticsProperty.NAME_MY_TEAMS_COUNT, String.valueOf(myTeamsCount));
    }

    @Override
    public void trackOpenScreenRaceStageList(int analyticsSportId, String sTournamentTemplateId) {
        send(new Builder(Type.SCN_RACE_STAGE_LIST).addSportId(analyticsSportId).addTournamentTemplateId(sTournamentTemplateId));
    }

    @Override
    public void trackOpenScreenRaceParticipant(int analyticsSportId, String sParticipantId) {
        send(new Builder(Type.SCN_RACE_PARTICIPANT).addSportId(analyticsSportId).add(Key.PARTICIPANT_ID, sParticipantId));
    }

    @Override
    public void trackOpenScreenStandingsLeagueList(int analyticsSportId, int countryId) {
        send(new Builder(Type.SCN_STANDINGS_LEAGUE_LIST).addSportId(analyticsSportId).addCountryId(countryId));
    }

    @Override
    public void trackOpenScreenStandingsTournamentStageList(int analyticsSportId, String sTournamentTemplateId, String sTournamentId) {
        send(new Builder(Type.SCN_STANDINGS_TOURNAMENT_STAGE_LIST).addSportId(analyticsSportId)
                .addTournamentTemplateId(sTournamentTemplateId).addTournamentId(sTournamentId));
    }

    @Override
    public void trackPrivacySettingsDomain(PrivacySettingsDomain domain, boolean enabled) {
        // The domain is sent by name, together with whether it was switched on.
        send(new Builder(Type.SCN_PRIVACY_SETTINGS).add(Key.DOMAIN, name(domain)).add(Key.ENABLED, enabled));
    }

    @Override
    public void trackGdprConsentDialogExitType(GdprConsentDialogExitType gdprConsentDialogExitType) {
        // The exit type is stored under the generic TYPE key, as the app rating type is below.
        send(new Builder(Type.SCN_GDPR_CONSENT_DIALOG).add(Key.TYPE, name(gdprConsentDialogExitType)));
    }

    @Override
    public void trackAppRating(AppRatingType appRatingType) {
        send(new Builder(Type.APP_RATING).add(Key.TYPE, name(appRatingType)));
    }
}
