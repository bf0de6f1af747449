/*
 * Turns the string data map of a received push into a NotificationConfig. make copies the payload
 * and merges in the keys of the JSON object under "extra", without overwriting payload keys. It
 * then reads the fixed fields from the merged map. Channels come from the compressed key when it
 * decodes, otherwise from the plain key; settings are read through NotificationJsonHelper. The
 * merged map itself becomes the config's data.
 */
package eu.ralravik.RalraVik_cz.push;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import eu.ralravik.RalraVik_cz.dependency.JSONParserFactoryImpl;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;

/**
 * Push payload keys: type, message, sign (the notification's identity), event_id, channels and
 * settings (JSON lists of strings; channels_gz holds the channel list gzip-compressed and
 * Base64-encoded when it is long), extra (a JSON object whose values join the data). Every key of
 * the payload stays readable through getData().
 */
public final class NotificationConfigFactoryImpl implements NotificationConfigFactory {

    public static final String KEY_TYPE = "type";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_SIGN = "sign";
    public static final String KEY_EVENT_ID = "event_id";
    public static final String KEY_CHANNELS = "channels";
    public static final String KEY_CHANNELS_COMPRESSED = "channels_gz";
    public static final String KEY_SETTINGS = "settings";
    public static final String KEY_EXTRA = "extra";

    private final JSONParserFactoryImpl jsonParserFactory;
    private final NotificationJsonHelper notificationJsonHelper;

    public NotificationConfigFactoryImpl(JSONParserFactoryImpl jsonParserFactory, NotificationJsonHelper notificationJsonHelper) {
        this.jsonParserFactory = jsonParserFactory;
        this.notificationJsonHelper = notificationJsonHelper;
    }

    @Override
    public NotificationConfig make(Map<String, String> payload) {
        // The copy is what addExtra writes to, so the caller's map is left as it came.
        Map<String, String> data = new HashMap<>(payload);
        // extra is read from the original payload, but the fields below are read from the merged
        // copy, so an extra key can fill a field the payload lacks: payload {message: "Hi", extra:
        // "{\"type\":\"goal\"}"} gives type "goal".
        addExtra(data, payload.get(KEY_EXTRA));

        return new NotificationConfig(
                data.get(KEY_TYPE),
                data.get(KEY_MESSAGE),
                data.get(KEY_SIGN),
                data.get(KEY_EVENT_ID),
                readChannels(data),
                notificationJsonHelper.getJsonList(data, KEY_SETTINGS),
                data
        );
    }

    private List<String> readChannels(Map<String, String> data) {
        String compressed = data.get(KEY_CHANNELS_COMPRESSED);
        // The compressed list takes precedence over the plain one when present.
        if (compressed != null) {
            try {
                return notificationJsonHelper.getJsonList(Base64.decode(compressed, Base64.DEFAULT));
            } catch (IllegalArgumentException e) {
                // A value that is not valid Base64 makes decode throw IllegalArgumentException; it
                // is logged and the plain channels key is read instead.
                Kocka.log(Level.DEBUG, logManager -> logManager.log("Push channels are not Base64"));
            }
        }
        return notificationJsonHelper.getJsonList(data, KEY_CHANNELS);
    }

    /**
     * Payload keys win over extra values of the same name.
     */
    private void addExtra(Map<String, String> data, String extra) {
        // A null or empty extra adds nothing.
        if (extra == null || extra.isEmpty()) {
            return;
        }
        try {
            JSONObject object = jsonParserFactory.makeJSONObject(extra);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // A payload key keeps its own value: payload sign "a" with extra sign "b" leaves
                // sign "a".
                if (!data.containsKey(key)) {
                    // optString stores non-string JSON values, such as numbers, as their text.
                    data.put(key, object.optString(key));
                }
            }
        } catch (JSONException e) {
            // Unparseable extra is logged at DEBUG and the push is built from the payload keys
            // alone.
            Kocka.log(Level.DEBUG, logManager -> logManager.log("Push extra is not a JSON object: " + extra));
        }
    }
}
