/*
 * Gathers the SIM and network operator names, country codes and operator ids from
 * TelephonyManager. It adds the active connection type from ConnectivityManager and passes all of
 * them in one trackShowNetworkError call. Nothing happens when there is no analytics instance.
 * Missing services or values become empty strings, and a missing connection becomes "none".
 */
package eu.ralravik.RalraVik_cz.view.dialog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

/**
 * Sends the mobile operator and connection type to analytics each time the network error overlay
 * is shown.
 */
public class NetworkErrorLogger {
    private final Context context;

    public NetworkErrorLogger(Context context) {
        // Only the application context is kept, so the logger does not hold on to the activity
        // that created it.
        this.context = context.getApplicationContext();
    }

    public void onShow() {
        AnalyticsWrapper analytics = Analytics.getInstance();
        // Without analytics nothing is collected, which also skips the system service lookups.
        if (analytics == null) {
            return;
        }
        // The defaults stay when the telephony service is unavailable, so the tracker always
        // receives non-null strings.
        String simOperator = "";
        String networkOperator = "";
        String simCountryIso = "";
        String networkCountryIso = "";
        String networkOperatorId = "";
        String simOperatorId = "";
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            simOperator = nonNull(telephony.getSimOperatorName());
            networkOperator = nonNull(telephony.getNetworkOperatorName());
            simCountryIso = nonNull(telephony.getSimCountryIso());
            networkCountryIso = nonNull(telephony.getNetworkCountryIso());
            networkOperatorId = nonNull(telephony.getNetworkOperator());
            simOperatorId = nonNull(telephony.getSimOperator());
        }
        analytics.trackShowNetworkError(simOperator, networkOperator, simCountryIso, networkCountryIso,
                getConnectionType(), networkOperatorId, simOperatorId);
    }

    /**
     * getActiveNetworkInfo and NetworkInfo are deprecated in newer Android versions, so their
     * warnings are silenced here.
     */
    @SuppressWarnings("deprecation")
    private String getConnectionType() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, both count as "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // The platform's type name, for example "WIFI" or "MOBILE".
        return info.getTypeName();
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
