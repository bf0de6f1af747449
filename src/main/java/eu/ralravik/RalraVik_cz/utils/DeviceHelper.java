package eu.ralravik.RalraVik_cz.utils;

import android.os.Build;

import java.util.Locale;

/**
 * Facts about the device the app runs on.
 */
public class DeviceHelper {

    /**
     * True when the device's manufacturer or brand is the vendor, ignoring case.
     */
    public boolean isVendor(String vendor) {
        if (vendor == null) {
            return false;
        }
        String wanted = vendor.toLowerCase(Locale.US);
        return contains(Build.MANUFACTURER, wanted) || contains(Build.BRAND, wanted);
    }

    private static boolean contains(String value, String wanted) {
        return value != null && value.toLowerCase(Locale.US).contains(wanted);
    }
}
