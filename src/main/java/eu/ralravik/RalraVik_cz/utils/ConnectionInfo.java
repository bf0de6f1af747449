package eu.ralravik.RalraVik_cz.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import eu.ralravik.RalraVik_cz.App;

/**
 * The kind of network the device is on, for diagnostics.
 */
public final class ConnectionInfo {

    private ConnectionInfo() {
    }

    /**
     * "WIFI", "MOBILE (LTE)" and the like, or "NONE" when offline.
     */
    public static String getConnectionType() {
        ConnectivityManager manager = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return "UNKNOWN";
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        String subtype = info.getSubtypeName();
        if (subtype == null || subtype.isEmpty()) {
            return info.getTypeName();
        }
        return info.getTypeName() + " (" + subtype + ")";
    }
}
