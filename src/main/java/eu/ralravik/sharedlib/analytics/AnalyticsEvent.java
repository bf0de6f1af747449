/*
 * Models one analytics event as a Type plus a map from string keys to Serializable values. The
 * constructor is private, so events are created only through the nested Builder. Its add overloads
 * store entries keyed by Key.name(). Ints become decimal strings and booleans become the
 * upper-case TRUE or FALSE constants. The other enums and constants supply the values that
 * AnalyticsWrapper methods take for tabs, origins, share types and similar dimensions.
 */
package eu.ralravik.sharedlib.analytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AnalyticsEvent {

	/**
	 * Tracked event types.
	 */
	public static enum Type {
		SCN_TAB_MAIN,
		SCN_TAB_MAIN_MY_TEAMS,
		SCN_TAB_DETAIL,
		SCN_TAB_DETAIL_SUMMARY_GOLF_ROUND,
		SCN_TAB_DETAIL_MATCH_HISTORY,
		SCN_TAB_DETAIL_PLAYER_STATS,
		SCN_TAB_DETAIL_STATS,
		SCN_TAB_DETAIL_ODDS,
		SCN_TAB_DETAIL_H2H,
		SCN_TAB_DETAIL_LIVE_COMMENTS,
		SCN_TAB_DETAIL_LINEUPS,
		SCN_TAB_DETAIL_STANDINGS,
		SCN_TAB_DETAIL_FOW,
		SCN_TAB_DETAIL_BBB,
		SCN_TAB_LEAGUE,
		SCN_TAB_PARTICIPANT,
		SCN_TAB_PLAYER,
		SCN_TAB_SEARCH,
		SCN_SPORT,
		SCN_EVENT,
		SCN_EVENT_LIST,
		SCN_RACE,
		SCN_RACE_STAGE_LIST,
		SCN_RACE_PARTICIPANT,
		SCN_STANDINGS_LEAGUE_LIST,
		SCN_STANDINGS_TOURNAMENT_STAGE_LIST,
		SCN_TOURNAMENT,
		SCN_PARTICIPANT,
		SCN_PLAYER,
		SCN_RANKING,
		SCN_SEARCH,
		SCN_DAY,
		SCN_SHARE,
		SCN_GDPR_CONSENT_DIALOG,
		SCN_PRIVACY_SETTINGS,
		CLICK_ODD,
		SETT_ODD,
		SETT_NOTIFICATION,
		SETT_NOTIFICATION_MY_GAMES,
		SETT_NOTIFICATION_MY_TEAMS,
		ADD_MY_GAMES,
		ADD_MY_TEAMS,
		ADD_MY_LEAGUES,
		APP_START,
		NETWORK_ERROR,
		PUSH_RECEIVED,
		APP_LINK,
		APP_RATING
	};

	/**
	 * Keys of the event infos. {@link AnalyticsEvent.Key#name()} is used as the key.
	 */
	public static enum Key {
		SPORT_ID,
		EVENT_ID,
		TOURNAMENT_TEMPLATE_ID,
		TOURNAMENT_ID,
		TOURNAMENT_STAGE_ID,
		EVENT_PARTICIPANT_ID,
		PARTICIPANT_ID,
		PLAYER_ID,
		COUNTRY_ID,
		RANKING_ID,

		TAB_ID,
		TAB_PARENTS,
		FROM,

		PROJECT_ID,
		BOOKMAKER_ID,
		GEO_IP,
		URL,
		ENABLED,
		DAY,

		SHARE_TYPE,
		ORIGIN,
		
		SIM_OPERATOR,
		NETWORK_OPERATOR,
		SIM_COUNTRY_ISO,
		NETWORK_COUNTRY_ISO,
		CONNECTION_TYPE,
		NETWORK_OPERATOR_ID,
		SIM_OPERATOR_ID,

		TYPE,

		DOMAIN,

		MESSAGE_ID,
		TIME,
		SOURCE,

		ENTITY_ID,
		ENTITY_TYPE,
	};

	public static enum DetailTabId{
		SUMMARY,
		STATISTICS,
		PLAYER_STATISTICS,
		LINEUPS,
		LIVE_COMMENTS,
		NEWS,
		MATCH_HISTORY,
		HIGHLIGHTS,
		ODDS,
		HEAD2HEAD,
		STANDING,
		DRAW,
		FALL_OF_WICKETS,
		BALL_BY_BALL,
		MATCH_COMMENTS,
		RESULTS,
		FIXTURES,
		RESULTS_SINGLES_DOUBLES,
		MEETING_ALL,
		RACE_ALL,
		PLAYER_MATCHES,
		PLAYER_CAREER,
		PLAYER_TRANSFERS,
		SQUAD,
		TEAM_TRANSFERS,
	}

	public enum MainTabId {
		MATCHES,
		LIVE_MATCHES,
		MY_GAMES,
		MY_TEAMS,
		TABLES
	}

	public enum DayChangeOrigin {
		CALENDAR,
		LAST_NEXT
	}

	public enum PrivacySettingsDomain {
		PERSONALIZED_ADVERTISING,
		ANALYTICS,
	}

	public enum GdprConsentDialogExitType {
		AGREED,
		PRIVACY_SETTINGS,
	}

	public enum AppRatingType {
		BANNER_SHOWN,
		CLOSE,
		LIKE,
		DISLIKE,
		SEND_CONTACT,
		SKIP_CONTACT;
	}

	public static final String VALUE_UNKNOWN = "UNKNOWN";

	public static enum ShareType {
		EVENT,
		EVENT_NODUEL_DETAIL,
		PARTICIPANT,
		PLAYER,
		STANDINGS
	}

	public enum ValueFrom {
		APP,
		PUSH,
		SHORTCUT,
	}

	/**
	 * Package-private, unlike the other tab enums, so only code in this package can name these
	 * constants.
	 */
	enum PlayerCareerTabId {
		PLAYER_CAREER_LEAGUE,
		PLAYER_CAREER_CUPS_DOMESTIC,
		PLAYER_CAREER_CUPS_INTERNATIONAL,
		PLAYER_CAREER_NATIONAL_TEAM
	}

	public enum MyTeamsTabId {
		TIMELINE,
		YESTERDAY,
		LIVE,
		TEAMS
	}

	public enum SearchTabId {
		ALL,
		TEAMS,
		COMPETITIONS
	}

	public static final String VALUE_ALL_MATCHES = "ALL_MATCHES";

	
	/**
	 * These are the texts that Builder.add(Key, boolean) stores. AnalyticsProperty keeps its own
	 * lower-case pair for properties.
	 */
	static final String VALUE_TRUE = "TRUE";
	static final String VALUE_FALSE = "FALSE";

	/**
	 * Keys are Key.name() strings, so adding the same key twice replaces the earlier value.
	 */
	private Map<String, Serializable> eventInfos;

	private Type eventType;

	private AnalyticsEvent(Type eventType){
		this.eventInfos = new HashMap<String, Serializable>();
		this.eventType = eventType;
	}

	public Type getEventType() {
		return eventType;
	}

	/**
	 * Null values are dropped, so a missing id leaves no entry at all. Only the String overloads
	 * can pass null here.
	 */
	private void addEventInfo(AnalyticsEvent.Key key, Serializable value){
		if (value != null) {
			this.eventInfos.put(key.name(), value);
		}
	}

	/**
	 * Returns the map itself, not a copy, so changes made through it alter this event.
	 */
	public Map<String, Serializable> getEventInfos() {
		return eventInfos;
	}

	/**
	 * Used by analytics client to build some event and add some information. <br />
	 */
	static class Builder {

		private AnalyticsEvent analyticsEvent;

		Builder(AnalyticsEvent.Type eventType) {
			this.analyticsEvent = new AnalyticsEvent(eventType);
		}

		Builder add(AnalyticsEvent.Key key, String value){
			analyticsEvent.addEventInfo(key, value);
			return this;
		}

		Builder add(AnalyticsEvent.Key key, int value){
			analyticsEvent.addEventInfo(key, String.valueOf(value));
			return this;
		}
		
		Builder add(AnalyticsEvent.Key key, boolean value){
			String cValue = value ? VALUE_TRUE : VALUE_FALSE;
			analyticsEvent.addEventInfo(key, cValue);
			return this;
		}

		/**
		 * Unlike the int overload, the value is boxed to a Long and kept as a number, not turned
		 * into text.
		 */
		Builder add(AnalyticsEvent.Key key, long value){
			analyticsEvent.addEventInfo(key, value);
			return this;
		}

		/**
		 * Example: addSportId(6) goes through the int overload and stores the string "6" under
		 * SPORT_ID.
		 */
		Builder addSportId(int analyticsSportId){
			add(Key.SPORT_ID, analyticsSportId);
			return this;
		}

		Builder addTournamentTemplateId(String tournamentTemplateId){
			add(Key.TOURNAMENT_TEMPLATE_ID, tournamentTemplateId);
			return this;
		}

		Builder addTournamentId(String cutTournamentId){
			add(Key.TOURNAMENT_ID, cutTournamentId);
			return this;
		}

		Builder addTournamentStageId(String stageId){
			add(Key.TOURNAMENT_STAGE_ID, stageId);
			return this;
		}

		Builder addEventId(String eventId){
			add(Key.EVENT_ID, eventId);
			return this;
		}
		
		Builder addCountryId(int countryId){
			add(Key.COUNTRY_ID, countryId);
			return this;
		}

		/**
		 * Returns the same instance on every call, so add calls made after build still change the
		 * event already handed out.
		 */
		AnalyticsEvent build(){
			return this.analyticsEvent;
		}

	}

}
