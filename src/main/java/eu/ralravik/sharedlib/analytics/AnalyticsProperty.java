/*
 * Holds the property names and the lower-case boolean texts for user-property analytics. All of
 * its constants are package-private, so only code in this package reads them.
 */
package eu.ralravik.sharedlib.analytics;

public class AnalyticsProperty {

	static final String VALUE_TRUE = "true";
	static final String VALUE_FALSE = "false";

	static final String NAME_SETT_SPORT_PRIMARY = "sett_sport_default";

	static final String NAME_SETT_PRIMARY_TAB = "sett_primary_tab";

	static final String NAME_SETT_ODDS_ENABLED = "sett_odds_enabled";
	static final String NAME_SETT_ORDER_BY = "sett_order_by";

	static final String NAME_SETT_NOTIFICATION_SYSTEM_ENABLED = "sett_notif_sys_enabled";
	static final String NAME_SETT_NOTIFICATION_APP_ENABLED = "sett_notif_app_enabled";

	static final String NAME_SETT_NOTIFICATION_MY_GAMES_ENABLED = "sett_notif_mg_enabled";
	static final String NAME_SETT_NOTIFICATION_MY_TEAMS_ENABLED = "sett_notif_mt_enabled";

	static final String NAME_MY_GAMES_COUNT = "my_games_count";
	static final String NAME_MY_TEAMS_COUNT = "my_teams_count";
	static final String NAME_IS_LOGGED = "is_logged";

	/**
	 * The constant names are lower-case, so name() yields start_time or league_name directly.
	 */
	public static enum SortBy {
		start_time,
		league_name
	}

}
