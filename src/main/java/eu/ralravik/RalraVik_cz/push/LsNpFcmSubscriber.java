/*
 * Sends the device token to the push server as JSON over OkHttp. subscribe adds the channel and
 * settings lists to the common body from makeBody, while unsubscribe sends only that common body.
 * Both go through post. Replies come in on OkHttp's threads and are handed back to the main thread
 * through deliver. Errors found before any request is sent (a JSON error, an empty or malformed
 * address) call the callback directly on the calling thread.
 */
package eu.ralravik.RalraVik_cz.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.javalib.push.Channel;
import eu.ralravik.javalib.push.PushSettingsProvider;
import eu.ralravik.javalib.push.Subscriber;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Subscribes the device's FCM token at the app's push server. The server receives the channels the
 * user wants (none while push is switched off) and the enabled notification types; it answers 2xx
 * when it stored them. Callbacks run on the main thread.
 *
 * POST {url}/subscribe   {"token", "platform", "package", "projectId", "pushEnabled", "channels": [..], "settings": [..]}
 * POST {url}/unsubscribe {"token", "platform", "package", "projectId"}
 */
public final class LsNpFcmSubscriber implements Subscriber {

    /**
     * Content type of every request body.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String PLATFORM = "android";

    private final Context context;
    private final String url;
    private final PushSettingsProvider pushSettingsProvider;
    /**
     * One client per subscriber; both timeouts come from Config and are read as milliseconds.
     */
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LsNpFcmSubscriber(Context context, String url, PushSettingsProvider pushSettingsProvider) {
        this.context = context;
        this.url = url;
        this.pushSettingsProvider = pushSettingsProvider;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(Config.getInt(Keys.REQUEST_TIMEOUT_CONNECTION), TimeUnit.MILLISECONDS)
                .readTimeout(Config.getInt(Keys.REQUEST_TIMEOUT_SOCKET), TimeUnit.MILLISECONDS)
                .build();
    }

    @Override
    public void subscribe(String token, Collection<Channel> channels, Callback callback) {
        // Read once, so the "pushEnabled" flag and the channel filter below can't disagree.
        boolean pushEnabled = pushSettingsProvider.isPushEnabled();
        try {
            JSONObject body = makeBody(token);
            JSONArray names = new JSONArray();
            // With push off, the request is still a subscribe, sending an empty channel list and
            // pushEnabled false. With push on and, say, three channels of which two are enabled,
            // two names are sent.
            if (pushEnabled) {
                for (Channel channel : channels) {
                    if (pushSettingsProvider.isChannelEnabled(channel)) {
                        names.put(channel.getName());
                    }
                }
            }
            body.put("pushEnabled", pushEnabled);
            body.put("channels", names);
            // The enabled settings are sent even while push is off.
            body.put("settings", new JSONArray(pushSettingsProvider.getEnabledSettings()));
            post("/subscribe", body, callback);
        } catch (JSONException e) {
            callback.onError("Can't build subscription: " + e.getMessage());
        }
    }

    @Override
    public void unsubscribe(String token, Callback callback) {
        try {
            post("/unsubscribe", makeBody(token), callback);
        } catch (JSONException e) {
            callback.onError("Can't build unsubscription: " + e.getMessage());
        }
    }

    private JSONObject makeBody(String token) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("token", token);
        body.put("platform", PLATFORM);
        body.put("package", context.getPackageName());
        body.put("projectId", Config.get(Keys.PROJECT_ID));
        return body;
    }

    private void post(String path, JSONObject body, final Callback callback) {
        // Checked first, so a missing address fails before any request is built.
        if (url == null || url.isEmpty()) {
            callback.onError("No push server address configured");
            return;
        }
        Request request;
        try {
            // OkHttp's url() throws IllegalArgumentException for an address it can't parse, for
            // example one without http or https.
            request = new Request.Builder()
                    .url(url + path)
                    .post(RequestBody.create(JSON, body.toString()))
                    .build();
        } catch (IllegalArgumentException e) {
            callback.onError("Bad push server address: " + url);
            return;
        }
        // enqueue runs the call on OkHttp's own threads, so both branches below go through deliver
        // to reach the main thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, "Push server unreachable: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                // Only the status code is used, so the response is closed at once without reading
                // the body.
                response.close();
                // Any 2xx, such as 200 or 204, counts as success. A 404 or 500 gives "Push server
                // answered 500" and the like.
                deliver(callback, code >= 200 && code < 300 ? null : "Push server answered " + code);
            }
        });
    }

    /**
     * A null error means success; either way the callback runs on the main looper.
     */
    private void deliver(final Callback callback, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess();
                } else {
                    callback.onError(error);
                }
            }
        });
    }
}
