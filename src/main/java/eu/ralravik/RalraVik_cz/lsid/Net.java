/*
 * Turns a Request into a form POST, sends it with one shared OkHttp client and hands a Result back
 * to the request's callback. make() checks the configured address, builds the form and the URL and
 * enqueues the call; readResult() maps the HTTP reply to a Result, and deliver() posts it to the
 * main thread, picking onError or onResult by whether the request failed. Every failure path
 * builds its Result with an empty JSON object, so Result.getString still works on it.
 */
package eu.ralravik.RalraVik_cz.lsid;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import eu.ralravik.RalraVik_cz.BuildConfig;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Talks to the account (LSID) server, whose address is the LSID_URL setting. Each request is a
 * form POST to {LSID_URL}/{type path} with the request's fields plus "namespace" and "project";
 * the server answers a JSON object with "status" (a ResponseStatus name) and the type's fields
 * ("hash", "nickname", "data"). Callbacks run on the main thread.
 */
class Net {

    /**
     * The app's namespace at the account server: its data and push channels are kept apart from
     * other apps of the same accounts.
     */
    static final String APP_NAMESPACE = BuildConfig.FLAVOR_appFlavor;

    /**
     * Each path is joined to LSID_URL with a slash, so DATA_UPDATE posts to
     * {LSID_URL}/data-update.
     */
    enum Type {
        LOGIN("login"),
        LOGIN_SOCIAL("login-social"),
        LOGOUT("logout"),
        REGISTRATION("registration"),
        RESET_PASSWORD("reset-password"),
        AGREE_TERMS("agree-terms"),
        DELETE_ACCOUNT("delete-account"),
        DATA_RELOAD("data"),
        DATA_UPDATE("data-update");

        final String path;

        Type(String path) {
            this.path = path;
        }
    }

    /**
     * Which method runs depends only on Result.isRequestFailed: a reply the server did answer,
     * even with a non-OK status, goes to onResult, so callers check the status there.
     */
    interface Callback {
        void onResult(Result result);

        /**
         * The request failed (network, server error or an unreadable answer).
         */
        void onError(Result result);
    }

    static class Request {
        final Type type;
        final Callback callback;
        final Map<String, String> params = new LinkedHashMap<>();

        Request(Type type, Callback callback) {
            this.type = type;
            this.callback = callback;
        }

        void put(String key, String value) {
            // A null value is stored as an empty string, so the form always gets a text value for
            // the key.
            params.put(key, value == null ? "" : value);
        }
    }

    static class Result {
        private final ResponseStatus responseStatus;
        private final JSONObject responseObj;
        /**
         * True when no readable JSON answer came back; the Result then holds an empty object and
         * NETWORK_ERROR or SERVER_ERROR.
         */
        private final boolean requestFailed;

        Result(ResponseStatus responseStatus, JSONObject responseObj, boolean requestFailed) {
            this.responseStatus = responseStatus;
            this.responseObj = responseObj;
            this.requestFailed = requestFailed;
        }

        ResponseStatus getResponseStatus() {
            return responseStatus;
        }

        JSONObject getResponseObj() {
            return responseObj;
        }

        boolean isRequestFailed() {
            return requestFailed;
        }

        /**
         * isNull is true for a missing key as well as for a JSON null, so both give null; a number
         * is returned as its text.
         */
        String getString(String key) {
            return responseObj.isNull(key) ? null : responseObj.optString(key, null);
        }
    }

    /**
     * Shared by every Net instance and built on first use; the synchronized getter keeps two
     * threads from building two clients.
     */
    private static OkHttpClient client;

    /**
     * Bound to the main looper, so callbacks run on the main thread whichever thread called make()
     * or ran the OkHttp call.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(Config.getInt(Keys.REQUEST_TIMEOUT_CONNECTION), TimeUnit.MILLISECONDS)
                    .readTimeout(Config.getInt(Keys.REQUEST_TIMEOUT_SOCKET), TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }

    void make(final Request request) {
        String baseUrl = Config.get(Keys.LSID_URL);
        if (baseUrl == null || baseUrl.isEmpty()) {
            // Without an address the request fails without touching the network; the Result still
            // goes through deliver(), so the callback runs after make() returns, never inside it.
            deliver(request, new Result(ResponseStatus.NETWORK_ERROR, new JSONObject(), true));
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        form.add("namespace", APP_NAMESPACE);
        form.add("project", Config.get(Keys.PROJECT_ID));

        okhttp3.Request httpRequest;
        try {
            // The builder throws IllegalArgumentException for an address OkHttp can't parse as an
            // HTTP URL, for example one without a scheme.
            httpRequest = new okhttp3.Request.Builder()
                    .url(baseUrl + "/" + request.type.path)
                    .post(form.build())
                    .build();
        } catch (IllegalArgumentException e) {
            Kocka.log(Level.ERROR, logManager -> logManager.log("Bad account server address: " + baseUrl));
            deliver(request, new Result(ResponseStatus.NETWORK_ERROR, new JSONObject(), true));
            return;
        }

        // enqueue runs the call on OkHttp's threads; a connection or timeout failure arrives in
        // onFailure, any HTTP reply in onResponse.
        getClient().newCall(httpRequest).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(request, new Result(ResponseStatus.NETWORK_ERROR, new JSONObject(), true));
            }

            @Override
            public void onResponse(Call call, Response response) {
                deliver(request, readResult(response));
            }
        });
    }

    /**
     * A non-2xx code, a missing body or text that isn't a JSON object counts as a failed request
     * with SERVER_ERROR. A parsed object is never failed, even when its status is unknown:
     * getByName then gives SERVER_ERROR, but the Result still goes to onResult. The
     * try-with-resources closes the body in every case.
     */
    private static Result readResult(Response response) {
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                return new Result(ResponseStatus.SERVER_ERROR, new JSONObject(), true);
            }
            JSONObject json = new JSONObject(body.string());
            // E.g. {"status":"LOGIN_MISSMATCH"} gives LOGIN_MISSMATCH with requestFailed false; a
            // reply without "status" gives SERVER_ERROR.
            return new Result(ResponseStatus.getByName(json.optString("status", null)), json, false);
        } catch (IOException | JSONException e) {
            return new Result(ResponseStatus.SERVER_ERROR, new JSONObject(), true);
        }
    }

    private void deliver(final Request request, final Result result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (result.isRequestFailed()) {
                    request.callback.onError(result);
                } else {
                    request.callback.onResult(result);
                }
            }
        });
    }
}
