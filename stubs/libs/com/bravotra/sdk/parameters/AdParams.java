// Stand-in for the ad SDK's request parameters (com.bravotra.sdk.parameters.AdParams), which the registry
// doesn't serve: a string map of request parameters (ad space, adapter, device defaults) and the URL built
// from them.
package com.bravotra.sdk.parameters;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class AdParams {

    private final HashMap<String, String> params = new HashMap<>();

    public void setContext(Context context) {
        put("bundle", context.getPackageName());
    }

    public void setAdspace(int width, int height, String key, String adapter) {
        put("adspace_width", width);
        put("adspace_height", height);
        put("s", key);
        setAdapter(adapter);
    }

    /** Device parameters; values already set are kept. */
    public void loadDefaults(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        putIfAbsent("os", "android");
        putIfAbsent("os_version", Build.VERSION.RELEASE);
        putIfAbsent("device", Build.MANUFACTURER + " " + Build.MODEL);
        putIfAbsent("lang", Locale.getDefault().getLanguage());
        putIfAbsent("screen_width", metrics.widthPixels);
        putIfAbsent("screen_height", metrics.heightPixels);
    }

    public void setAdapter(String adapter) {
        put("adapter", adapter);
    }

    /** A null value removes the parameter. */
    public void put(String key, Object value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, String.valueOf(value));
        }
    }

    public void putAll(Map<String, String> values) {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public HashMap<String, String> getParams() {
        return new HashMap<>(params);
    }

    /** The base URL with every parameter as a query parameter, in key order. */
    public String buildUrl(String baseUrl) {
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    private void putIfAbsent(String key, Object value) {
        if (!params.containsKey(key)) {
            put(key, value);
        }
    }
}
