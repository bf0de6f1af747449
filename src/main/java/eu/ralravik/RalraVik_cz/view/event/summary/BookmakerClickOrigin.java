package eu.ralravik.RalraVik_cz.view.event.summary;

/**
 * Where the user clicked through to a bookmaker; sent with the click to analytics and in the URL.
 */
public enum BookmakerClickOrigin {
    ANDROID_DETAIL_LOGO("android_detail_logo"),
    ANDROID_BETSLIP("android_betslip"),
    ANDROID_BETSLIP_INVALID("android_betslip_invalid"),
    ANDROID_LIVE_ODDS_BETSLIP("android_live_odds_betslip"),
    ANDROID_LIVE_BETTING_STRIP("android_live_betting_strip");

    private final String from;

    BookmakerClickOrigin(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }
}
