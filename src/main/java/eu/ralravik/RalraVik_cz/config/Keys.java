package eu.ralravik.RalraVik_cz.config;

/**
 * Configuration keys with their defaults. The values can come from the config feed, from a string
 * resource named {@code config_<key in lower case>} or from the system property
 * {@code ralravik.config.<KEY>}; see {@link Config}. Server addresses have no default, so a run
 * always names the servers it talks to.
 */
public enum Keys {
    DATA_DOMAIN(""),
    FEED_PATH("/x/feed/"),
    SEARCH_PATH("/search/"),
    LSID_URL(""),
    LSNP_URL(""),
    BOOKMAKER_URL(""),
    COTACT_URL(""),
    PERSONAL_DATA_URL(""),
    LINK_IMAGE(""),
    APPLINKS_DOMAIN(""),
    USE_HTTPS("0"),
    HTTPS_EXCLUSIONS(""),
    STORAGE_DIRECTORY_IMAGE("res/image/"),
    SERVER_SSL_CERTIFICATES(""),
    REQUEST_TIMEOUT_CONNECTION("10000"),
    REQUEST_TIMEOUT_SOCKET("20000"),
    DOWNLOAD_RETRY_COUNT("2"),
    PROJECT_ID("2"),
    PARENT_PROJECT_ID("2"),
    LANGUAGE_ID("1"),
    APP_NAME("RalraVik"),
    GOOGLE_CLIENT_ID(""),
    GEO_IP(""),
    CALENDAR_RANGE("7"),
    UPDATE_FEED_DAYS_RANGE("1"),
    UPDATE_INTERVAL("10000"),
    MIDNIGHT_REFRESH_INTERVAL("60000"),
    WEB_CONFIG_CHECK_INTERVAL("3600000"),
    SEARCH_MIN_QUERY_LENGTH("3"),
    BOOKMAKER_ID("0"),
    ODDS_ENABLE("1"),
    ODDS_FORMAT("eu"),
    ODDS_IN_EVENT_LIST_ENABLE("1"),
    DETAIL_ODDS_ENABLE("1"),
    DETAIL_ODDS_LIVE_ENABLE("1"),
    DETAIL_ODDS_BETSLIP_ENABLE("0"),
    DETAIL_ODDS_AFFILIATE_ENABLE("0"),
    DETAIL_ODDS_SUMMARY_IMAGES_DISABLED("0"),
    DETAIL_SUMMARY_GAMBLING_TEXT_ENABLED("0"),
    DETAIL_BROADCASTING_ENABLE("1"),
    PARTICIPANT_LOGO_ENABLED("1"),
    EVENT_DETAIL_PARTICIPANT_IMAGE_SMALLER_SIZE("40dp"),
    EVENT_DETAIL_PARTICIPANT_IMAGE_SMALLER_SIZE_PADDING("4dp"),
    EVENT_DETAIL_PARTICIPANT_IMAGE_DIVIDER("2dp"),
    REGISTRATION_ENABLED("1"),
    FORCE_LSNP_SUBSCRIBE_ON_START("0"),
    ANALYTICS_FIREBASE_STATE("off"),
    ADVERT_AD_UNIT_IDS("{}"),
    PUSH_NOTIFICATION_DISABLED_TYPES(""),
    PUSH_NOTIFICATION_TYPES("{\"sport_1\":[10,11,12,3,44,5,6,7,41],\"sport_2\":[10,11,12,3,6,7],\"sport_3\":[10,11,12,3,6,7],\"sport_4\":[10,11,12,3,44,6,7,41],"
            + "\"sport_23\":[60,61,62,63,101,103],\"sport_31\":[60,61,62,63,103],\"sport_37\":[60,61,62,63],"
            + "\"sport_5\":[3],\"sport_6\":[3],\"sport_7\":[3],\"sport_8\":[3],\"sport_9\":[3],\"sport_10\":[3],\"sport_11\":[3],\"sport_12\":[3],\"sport_13\":[3],\"sport_14\":[3],\"sport_15\":[3],\"sport_16\":[3],\"sport_17\":[3],\"sport_18\":[3],\"sport_19\":[3],\"sport_21\":[3],\"sport_22\":[3],\"sport_24\":[3],\"sport_25\":[3],\"sport_26\":[3],\"sport_28\":[3],\"sport_29\":[3],\"sport_30\":[3],\"sport_36\":[3],\"sport_42\":[3],"
            + "\"sport_32\":[62,63],\"sport_33\":[62,63,103],\"sport_34\":[62,63],"
            + "\"sport_38\":[60,61,62,63],\"sport_39\":[60,61,62,63],\"sport_40\":[60,61,62,63],\"sport_41\":[60,61,62,63]}");

    private final String defaultValue;

    Keys(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * The name the key has in the config feed and in resources, or null for an unknown name.
     */
    public static Keys getByName(String name) {
        for (Keys key : values()) {
            if (key.name().equals(name)) {
                return key;
            }
        }
        return null;
    }
}
