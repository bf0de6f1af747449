/*
 * Declares the analytics operations the app calls. The track methods report screen opens, tab
 * switches, shares, odd clicks, additions to favourites, push receipt and network errors; they
 * take ids and the enums of AnalyticsEvent. The setProperty methods report user settings and
 * counts. getTrackingEnabled and setTrackingEnabled expose a tracking-enabled flag. Sport ids are
 * passed as int and most other entity ids as String.
 */
package eu.ralravik.sharedlib.analytics;

import eu.ralravik.sharedlib.analytics.AnalyticsEvent.AppRatingType;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent.DayChangeOrigin;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent.DetailTabId;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent.GdprConsentDialogExitType;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent.MainTabId;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent.MyTeamsTabId;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent.PrivacySettingsDomain;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent.SearchTabId;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent.ShareType;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent.Type;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent.ValueFrom;
import eu.ralravik.sharedlib.analytics.AnalyticsProperty.SortBy;

public interface AnalyticsWrapper {

		/**
		 * ValueFrom is one of APP, PUSH or SHORTCUT, and only some of the screen methods take it.
		 */
		public void trackOpenScreenTournament(int sportId, String tournamentTemplateId, String tournamentId, String stageId, ValueFrom valueFrom);
		public void trackOpenScreenEventList(int sportId, String tournamentTemplateId, String tournamentId, String stageId);

		public void trackOpenScreenEvent(int sportId, String eventId, ValueFrom fromType);

	public void trackOpenScreenPlayer(int sportId, String playerId);
	public void trackOpenScreenRanking(int sportId, String rankingId);

	public void trackOpenScreenSearch(MainTabId fromMainTabId);

	public void trackOpenAppViaAppLinks(String url, String fromApp, int sportId);

	public void trackOpenScreenChangeSport(int selectedSportId, ValueFrom fromType);
	public void trackOpenScreenChangeDay(int sportId, int day, DayChangeOrigin origin);
	public void trackOpenScreenAllMatches(int sportId);

	public void trackOpenScreenRace(int sportId, String tournamentTemplateId, String tournamentId, ValueFrom valueFrom);

		public void trackShare(ShareType referent, int sportIdNormalized);

		public void trackMainTab(MainTabId shownTabId, ValueFrom from);
		public void trackMyTeamsTab(MyTeamsTabId shownTabId);

		/**
		 * Takes the event type and tab id as a raw Type and String, unlike trackDetailTab, which
		 * takes a DetailTabId. shownDimensionInfo carries extra strings whose layout this
		 * interface does not fix.
		 */
		public void trackDetailSubTab(Type eventType, String tabId, String[] shownDimensionInfo);

		public void trackDetailTab(int analyticsSportId, Type eventType, DetailTabId shownTabId);

		/** Tracks search tabs {@link SearchTabId}. **/
		public void trackDetailTab(SearchTabId tabId);

	public void trackClickOdd(int bookmakerId, String eventId, int simpleButtons, int bettingOffers, String url);

	/**
	 * The setting is identified by the event type.
	 *
	 * @param eventTypeId
	 * @param enabled
	 */
	public void trackClickSettings(Type eventTypeId, boolean enabled);

		public void trackAddMyGames(int analyticsSportId, String sTournamentId);
		public void trackAddMyLeagues(int analyticsSportId, int countryId, String sTournamentStageId);
		public void trackAddMyTeams(int analyticsSportId, String sParticipantId);

		public boolean getTrackingEnabled();

		public void setTrackingEnabled(boolean enabled);

		/**
		 * sendTime is the only long parameter here. AnalyticsEvent.Builder has a long add overload
		 * and a TIME key.
		 */
		public void trackPushMessageReceived(String messageId, long sendTime, String messageSource);

		/**
		 * The seven strings follow the order of the constants SIM_OPERATOR through SIM_OPERATOR_ID
		 * in AnalyticsEvent.Key, which makes it easier to keep each argument matched to its key.
		 */
		public void trackShowNetworkError(String simOperator, String networkOperator,
				String simCountryIso, String networkCountryIso, String connectionType, String networkOperatorId, String simOperatorId);

	/**
	 * Each setProperty method has a NAME_ constant with a matching name in AnalyticsProperty, here
	 * NAME_SETT_ODDS_ENABLED.
	 */
	public void setPropertySettingsOddsEnabled(boolean oddsEnabled);

	/**
	 * The matching property name is NAME_SETT_SPORT_PRIMARY, although its text reads
	 * sett_sport_default.
	 */
	public void setPropertySettingsSportDefault(int sportId);

	public void setPropertySettingsPrimaryTab(MainTabId propTabId);

	/**
	 * SortBy comes from AnalyticsProperty, not AnalyticsEvent.
	 */
	public void setPropertySettingsOrderBy(SortBy enabledOrder);

	public void setPropertySettingsNotificationSystemEnabled(
			boolean enabledNotifications);

	public void setPropertySettingsNotificationAppEnabled(
			boolean enabledNotifications);

	public void setPropertySettingsNotificationMyGamesEnabled(
			boolean enabledNotifications);

	public void setPropertySettingsNotificationMyTeamsEnabled(
			boolean enabledNotifications);

	public void trackOpenScreenParticipant(int analyticSportId, String participantId);

	public void setPropertyIsLogged(boolean isLogged);

	/**
	 * Counts are passed as int, while the other property setters take booleans or enums.
	 */
	public void setPropertyMyGamesCount(int myGamesCount);

	public void setPropertyMyTeamsCount(int myTeamsCount);

	public void trackOpenScreenRaceStageList(int analyticsSportId, String sTournamentTemplateId);
	public void trackOpenScreenRaceParticipant(int analyticsSportId, String sParticipantId);

	void trackOpenScreenStandingsLeagueList(int analyticsSportId, int countryId);

	void trackOpenScreenStandingsTournamentStageList(int analyticsSportId, String sTournamentTemplateId, String sTournamentId);

	/**
	 * The privacy screens and the GDPR consent dialog call these with the enums of AnalyticsEvent.
	 */
	void trackPrivacySettingsDomain(PrivacySettingsDomain domain, boolean enabled);

	void trackGdprConsentDialogExitType(GdprConsentDialogExitType gdprConsentDialogExitType);

	/**
	 * AppRatingType values run from BANNER_SHOWN to SKIP_CONTACT.
	 */
	void trackAppRating(AppRatingType appRatingType);
}
