// Stand-in for the ad SDK's display helper (com.bravotra.sdk.utils.DisplayUtils), which the registry
// doesn't serve.
package com.bravotra.sdk.utils;

import android.content.Context;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
