/*
 * Keeps all download bookkeeping in static maps behind one lock, so it is shared with the static
 * clean and getResultFromMemory. onStartCommand either re-enqueues the failed requests or enqueues
 * the Intent. enqueue groups Intents by a key, and the first one of a group submits download to a
 * pool of four threads. download tries the main URL, the alternative URL and the retries. It then
 * removes the group under the lock and answers each waiting Intent outside the lock. A receiver
 * takes the text with getResultFromMemory; text nobody takes stays until clean.
 */
package eu.ralravik.RalraVik_cz.net;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.net.client.RequestFactory;
import eu.ralravik.javalib.net.client.Response;
import eu.ralravik.javalib.utils.time.ServerTime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Downloads the requests the updaters send as Intents (see FeedDownloaderImpl) through the app's
 * OkHttp request factory and answers each with a LocalBroadcast whose action is the request's
 * RECEIVER_FILTER. A successful answer carries RESULT_CODE -1 and leaves the text in memory for
 * getResultFromMemory; a failed one carries the HTTP status (or 0 when no answer came). Equal
 * requests in flight are downloaded once. Failed requests of the repeat-on-fail priority are kept
 * and sent again when an Intent with FLAG_TRY_TO_RECOVER_FROM_NETWORK_ERROR arrives.
 */
public class DownloadService extends Service {

    /**
     * Sent on the main thread once clean has reset everything.
     */
    public static final String ACTION_SERVICE_CLEANED = "eu.ralravik.RalraVik_cz.net.DownloadService.CLEANED";
    public static final IntentFilter serviceCleanedReceiverFilter = new IntentFilter(ACTION_SERVICE_CLEANED);

    static final String EXTRA_RESULT_KEY = "RESULT_MEMORY_KEY";
    /**
     * HTTP statuses are positive, so -1 for success and 0 for no response never clash with a
     * failure code.
     */
    private static final int RESULT_OK = -1;
    private static final int RESULT_NO_RESPONSE = 0;

    /**
     * Guards inFlight, tasks, failed and results, and the swap of executor in clean.
     */
    private static final Object lock = new Object();
    /**
     * Maps a key to the Intents waiting for it. An entry means a download is queued or running,
     * and the first Intent is the one that gets downloaded.
     */
    private static final Map<String, List<Intent>> inFlight = new LinkedHashMap<>();
    /**
     * Kept so that clean can cancel the queued and running downloads.
     */
    private static final Map<String, Future<?>> tasks = new HashMap<>();
    /**
     * Holds one Intent per key, in insertion order, so retryFailed re-enqueues the failures in the
     * order they were stored.
     */
    private static final Map<String, Intent> failed = new LinkedHashMap<>();
    /**
     * Maps the counter keys sent in broadcasts to the downloaded text until getResultFromMemory
     * removes it.
     */
    private static final Map<String, List<String>> results = new HashMap<>();
    private static final AtomicLong resultCounter = new AtomicLong();
    /**
     * Not final because clean shuts the pool down and replaces it.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(4);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The inline GET provider builds its key from the URL extra alone, e.g. "/feed" gives
     * "getRequest+/feed"; the wrapper uses it together with the POST key provider.
     */
    private final RequestClientKeyProvider keyProvider = new GetAndPostRequestClientKeyProvider(
            new RequestClientKeyProvider() {
                @Override
                public String getKey(Intent intent) {
                    return "getRequest+" + intent.getStringExtra("URL");
                }
            },
            new PostRequestClientKeyProvider());

    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns no interface; the service only does work through started Intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: if the process is killed, the system does not restart the service to
        // redeliver Intents, so pending work is not resumed.
        if (intent != null) {
            // The recover flag is checked first, so an Intent carrying both the flag and a URL
            // only triggers the retry.
            if (intent.getBooleanExtra("FLAG_TRY_TO_RECOVER_FROM_NETWORK_ERROR", false)) {
                retryFailed();
            } else if (intent.hasExtra("URL")) {
                enqueue(intent);
            }
        }
        return START_NOT_STICKY;
    }

    private void enqueue(final Intent intent) {
        // The key is computed before the lock is taken; only the map work needs the lock.
        final String key = keyProvider.getKey(intent);
        synchronized (lock) {
            List<Intent> waiting = inFlight.get(key);
            if (waiting != null) {
                // The same feed is on its way; this receiver gets the same answer.
                waiting.add(intent);
                return;
            }
            waiting = new ArrayList<>();
            waiting.add(intent);
            inFlight.put(key, waiting);
            // A new download of a key drops its earlier failure, so retryFailed cannot send the
            // same key a second time.
            failed.remove(key);
            // The worker thread gets the application context rather than this service instance.
            final Context context = getApplicationContext();
            // The Future is stored inside the lock, and download's tasks.remove also takes the
            // lock, so the remove always runs after this put.
            tasks.put(key, executor.submit(new Runnable() {
                @Override
                public void run() {
                    download(context, key, intent);
                }
            }));
        }
    }

    private void retryFailed() {
        List<Intent> toRetry;
        synchronized (lock) {
            // Copied and cleared under the lock. Each Intent then goes through enqueue as a new
            // request, and a key already in flight just gains one more waiting Intent.
            toRetry = new ArrayList<>(failed.values());
            failed.clear();
        }
        for (Intent intent : toRetry) {
            enqueue(intent);
        }
    }

    private static void download(Context context, String key, Intent intent) {
        // Only the presence of USE_POST counts, not its value.
        boolean usePost = intent.hasExtra("USE_POST");
        Response response = execute(intent.getStringExtra("URL"), intent, usePost);
        boolean alterUrlUsed = false;
        // The alternative URL is tried once, and only after the main URL failed; a null response,
        // when there is no server address, counts as a failure.
        if (!isOk(response) && intent.hasExtra("ALTER_URL")) {
            discard(response);
            response = execute(intent.getStringExtra("ALTER_URL"), intent, usePost);
            alterUrlUsed = true;
        }
        // Example: with retries 2 and repeat-on-fail, if the main URL and the alternative both
        // fail, the main URL is tried up to 2 more times, so there are at most 4 requests.
        // alterUrlUsed turns false again because the retries use the main URL.
        int retries = Config.getInt(Keys.DOWNLOAD_RETRY_COUNT);
        boolean repeatOnFail = Request.PRIORITY_LEVEL_REPEAT_ON_FAIL.equals(intent.getStringExtra("PRIORITY_LEVEL"));
        // OkHttpRequest answers a broken connection with 400, so client errors are tried again too.
        for (int i = 0; i < retries && repeatOnFail && !isOk(response); i++) {
            discard(response);
            response = execute(intent.getStringExtra("URL"), intent, usePost);
            alterUrlUsed = false;
        }
        // The body can be read once only.
        if (!isOk(response)) {
            discard(response);
        }
        // This is the only read of a successful body.
        List<String> text = isOk(response) ? response.getText() : null;

        List<Intent> receivers;
        synchronized (lock) {
            // If clean emptied inFlight meanwhile, receivers is null and the result is dropped,
            // whether it succeeded or failed.
            receivers = inFlight.remove(key);
            tasks.remove(key);
            if (receivers == null) {
                // Cleaned while downloading.
                return;
            }
            // Only repeat-on-fail failures are kept for retry. Any other failure is answered once
            // and then forgotten.
            if (text == null && repeatOnFail) {
                failed.put(key, intent);
            }
        }
        // Server time is updated only from a successful answer that has a positive header time.
        if (text != null && response.headerTimeInMillis() > 0) {
            ServerTime.getInstance().setTimeInMillis(response.headerTimeInMillis());
        }
        // Checked once per download and passed to every receiver of the group.
        final boolean inForeground = isAppInForeground(context);
        for (Intent receiver : receivers) {
            answer(context, receiver, response, text, alterUrlUsed, inForeground);
        }
    }

    private static Response execute(String url, Intent intent, boolean usePost) {
        // resolveUrl gives null for a null URL or an unset data domain. Returning null here makes
        // download answer with RESULT_NO_RESPONSE.
        String absoluteUrl = resolveUrl(url);
        if (absoluteUrl == null) {
            Kocka.log(Level.WARNING, lm -> lm.log("No server address for " + url));
            return null;
        }
        RequestFactory factory = RequestFactoryProviderImpl.getInstance().get();
        eu.ralravik.javalib.net.client.Request request = usePost
                ? factory.makePostRequest(absoluteUrl, collectPostData(intent))
                : factory.makeGetRequest(absoluteUrl);
        ArrayList<String> headers = intent.getStringArrayListExtra("HEADERS");
        if (headers != null) {
            for (String header : headers) {
                // Splits at the first colon, e.g. "Accept: text/plain" gives "Accept" and
                // "text/plain", so values may hold colons. An entry with no colon, or one that
                // starts with a colon, is skipped.
                int separator = header.indexOf(':');
                if (separator > 0) {
                    request.addHeader(header.substring(0, separator).trim(), header.substring(separator + 1).trim());
                }
            }
        }
        // Blocks the worker thread until the answer or the failure arrives.
        return request.execute();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> collectPostData(Intent intent) {
        // The POST_DATA entries go in first and putAll from the provider then overwrites any equal
        // keys.
        Map<String, String> postData = new LinkedHashMap<>();
        Serializable data = intent.getSerializableExtra("POST_DATA");
        if (data instanceof Map) {
            for (Map.Entry<Object, Object> entry : ((Map<Object, Object>) data).entrySet()) {
                // Keys and values are turned into strings and a null value becomes "", e.g. 5
                // gives "5".
                postData.put(String.valueOf(entry.getKey()), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        Parcelable provider = intent.getParcelableExtra("POST_DATA_PROVIDER");
        if (provider instanceof PostDataProvider) {
            postData.putAll(((PostDataProvider) provider).getData());
        }
        return postData;
    }

    /**
     * A relative feed address gets the data domain in front (and the protocol the settings ask
     * for); an address with a protocol stays as it is. Null while no data domain is set.
     */
    static String resolveUrl(String url) {
        if (url == null) {
            return null;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String domain = Config.get(Keys.DATA_DOMAIN);
        if (domain == null || domain.isEmpty()) {
            return null;
        }
        // Only one slash is dropped when both sides have one, e.g. "x/" and "/feed" give "x/feed";
        // "x" and "feed" are joined unchanged as "xfeed".
        if (domain.endsWith("/") && url.startsWith("/")) {
            domain = domain.substring(0, domain.length() - 1);
        }
        return ProtocolUrlProviderProviderImpl.getInstance().get().getUrlWithProtocol(domain + url, false);
    }

    /**
     * Reads a failed answer's body to its end, which gives its connection back.
     */
    private static void discard(Response response) {
        if (response != null) {
            response.getText();
        }
    }

    private static boolean isOk(Response response) {
        // Only 2xx counts as success, so a 3xx answer is treated as a failure.
        return response != null && response.statusCode() >= 200 && response.statusCode() < 300;
    }

    private static void answer(Context context, Intent request, Response response, List<String> text, boolean alterUrlUsed, boolean inForeground) {
        String receiverFilter = request.getStringExtra("RECEIVER_FILTER");
        // Without RECEIVER_FILTER nothing is broadcast, and a failure is only logged.
        if (receiverFilter == null) {
            if (text == null) {
                Kocka.log(Level.WARNING, lm -> lm.log("Request failed: " + request.getStringExtra("URL")));
            }
            return;
        }
        Intent result = new Intent(receiverFilter);
        // All the request's extras are copied, so the receiver sees its own URL, priority and
        // other extras next to the result.
        result.putExtras(request);
        result.putExtra("USE_ALTER_URL", alterUrlUsed);
        result.putExtra("FLAG_IS_IN_FOREGROUND", inForeground);
        if (text != null) {
            // Each receiver gets its own key, but all keys of one group hold the same List object.
            // The counter makes keys unique for the life of the process.
            String resultKey = String.valueOf(resultCounter.incrementAndGet());
            synchronized (lock) {
                results.put(resultKey, text);
            }
            result.putExtra("RESULT_CODE", RESULT_OK);
            result.putExtra("SIGN_HEADER", response.headerSign());
            result.putExtra(EXTRA_RESULT_KEY, resultKey);
        } else {
            // A failed answer sends its HTTP status, or 0 when no response came at all.
            result.putExtra("RESULT_CODE", response == null ? RESULT_NO_RESPONSE : response.statusCode());
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(result);
    }

    /**
     * The text of a successful answer; each answer can be read once.
     */
    public static List<String> getResultFromMemory(Intent intent) {
        String resultKey = intent.getStringExtra(EXTRA_RESULT_KEY);
        synchronized (lock) {
            // The text is removed as it is read, so a second read, a missing key or a cleaned
            // result gives a new empty list, never null.
            List<String> text = resultKey == null ? null : results.remove(resultKey);
            return text != null ? text : new ArrayList<String>();
        }
    }

    /**
     * Drops every queued and running download, the failed requests and the unread answers, then
     * tells serviceCleanedReceiverFilter receivers (the app refresh waits for it).
     */
    public static void clean() {
        synchronized (lock) {
            for (Future<?> task : tasks.values()) {
                // cancel(true) interrupts running downloads. One that still finishes finds its
                // inFlight entry gone and returns without answering.
                task.cancel(true);
            }
            tasks.clear();
            inFlight.clear();
            failed.clear();
            results.clear();
            // The old pool drops its queued tasks, and a new pool is made so that later enqueue
            // calls keep working.
            executor.shutdownNow();
            executor = Executors.newFixedThreadPool(4);
        }
        // Cancels the HTTP calls already under way, outside the lock.
        RequestFactoryProviderImpl.getInstance().get().cancelRequests();
        // Posted to the main looper, so the broadcast is sent from the main thread after clean has
        // returned.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(new Intent(ACTION_SERVICE_CLEANED));
            }
        });
    }

    private static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without an ActivityManager the app counts as background.
        if (activityManager == null) {
            return false;
        }
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        // Lower importance values mean more important, so foreground and visible processes both
        // count as in the foreground.
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }
}
