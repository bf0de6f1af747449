/*
 * Bridges an updater's network requests to DownloadService and routes the replies back to one
 * AbstractUpdater. makeRequest packs a Request into Intent extras and starts the service. The
 * reply arrives as a local broadcast, and its extras are rebuilt into a Response that the receiver
 * reports to the updater as success or failure. start() must register the receiver before replies
 * can arrive, and stop() unregisters it.
 */
package eu.ralravik.RalraVik_cz.net.updater;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.internal.LinkedTreeMap;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.net.DownloadService;
import eu.ralravik.RalraVik_cz.service.ServiceStarter;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;
import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.updater.FeedDownloader;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

class FeedDownloaderImpl implements FeedDownloader {

    private final AbstractUpdater updater;
    /**
     * The object's hash code plus a random 256-bit number. It is sent with every request as
     * RECEIVER_FILTER and is also the action the receiver listens for, so replies can be told
     * apart from those for other downloaders.
     */
    private final String receiverIdents;
    private final ServiceStarter serviceStarter = new ServiceStarter();

    FeedDownloaderImpl(final AbstractUpdater updater) {
        this.updater = updater;
        receiverIdents = hashCode() + "_" + new BigInteger(256, new Random());
    }

    @Override
    public void makeRequest(Request request) {
        Intent intent = prepareIntentFromRequest(request);

        serviceStarter.startService(App.getContext(), intent);
    }

    /**
     * Writes the request as extras under fixed keys, and getResponseFromIntent reads the same keys
     * from the reply, so a key renamed here must be renamed there too. Ident, headers, a non-empty
     * alternative URL and POST data are added only when present.
     */
    private Intent prepareIntentFromRequest(Request request) {
        Intent intent = new Intent(App.getContext(), DownloadService.class);

        intent.putExtra("RECEIVER_FILTER", receiverIdents);

        if (null != request.ident())
            intent.putExtra("REQUEST_IDENT", request.ident());
        if (null != request.headers())
            intent.putExtra("HEADERS", request.headers());
        intent.putExtra("URL", request.url());

        if (null != request.alterUrl() && ! request.alterUrl().equals(""))
            intent.putExtra("ALTER_URL", request.alterUrl());

        intent.putExtra("PRIORITY_LEVEL", request.priorityLevel());

        // Always present, as an empty Bundle when there is no custom data, because
        // getCustomDataMap iterates the bundle directly.
        intent.putExtra("INTENT_CUSTOM_DATA_BUNDLE_KEY", getCustomDataBundle(request.customData()));

        intent.putExtra("SKIP_SIGN_CHECK", request.skipSignCheck());

        if (null != request.getPostData()) {
            // POST data goes in as a Serializable LinkedTreeMap copy, and USE_POST flags the
            // request as a POST.
            LinkedTreeMap postDataMap = new LinkedTreeMap<>();
            postDataMap.putAll(request.getPostData());
            intent.putExtra("POST_DATA", postDataMap);
            intent.putExtra("USE_POST", true);
        }

        return intent;
    }

    /**
     * Rebuilds the Request from the echoed extras but not its POST data. It adds the reply-only
     * values: the sign header, whether the alternative URL was used, the foreground flag and the
     * result code. Only a result code of -1 loads the feed body from DownloadService's memory.
     */
    private Response getResponseFromIntent(Intent intent) {
        Request.Builder builder = new Request.Builder(intent.getStringExtra("URL"));

        builder.setIdent(intent.getStringExtra("REQUEST_IDENT"));
        builder.setHeaders(intent.getStringArrayListExtra("HEADERS"));

        builder.setPriorityLevel(intent.getStringExtra("PRIORITY_LEVEL"));

        builder.setCustomData(getCustomDataMap(intent));

        builder.setAlterUrl(intent.getStringExtra("ALTER_URL"));

        builder.setSkipSignCheck(intent.getBooleanExtra("SKIP_SIGN_CHECK", false));

        Response response = new Response();

        response.signHeader = intent.getStringExtra("SIGN_HEADER");
        response.request = builder.build();
        response.alterUrlUsed = intent.getBooleanExtra("USE_ALTER_URL", false);
        response.wasNetworkErrorInForeground = intent.getBooleanExtra("FLAG_IS_IN_FOREGROUND", false);
        response.resultCode = intent.getIntExtra("RESULT_CODE", -1);

        if (response.resultCode == -1)
            response.setFeed(DownloadService.getResultFromMemory(intent));

        return response;
    }

    private Bundle getCustomDataBundle(Map<String, Serializable> customDataMap) {
        Bundle bundle = new Bundle();

        if (null != customDataMap)
            for (Map.Entry<String, Serializable> e : customDataMap.entrySet())
                bundle.putSerializable(e.getKey(), e.getValue());

        return bundle;
    }

    private Map<String, Serializable> getCustomDataMap(Intent intent) {
        Map<String, Serializable> customDataMap = new HashMap<>();

        Bundle bundleCustomData = intent.getBundleExtra("INTENT_CUSTOM_DATA_BUNDLE_KEY");

        for (String s : bundleCustomData.keySet())
            customDataMap.put(s, bundleCustomData.getSerializable(s));

        return customDataMap;
    }

    /**
     * A -1 result first tells the updater the network works, then hands over the response. Any
     * other code goes to onFeedFail. A network error is reported only when the priority level is
     * PRIORITY_LEVEL_REPEAT_ON_FAIL.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Response response = getResponseFromIntent(intent);

            if (response.resultCode == -1) {
                updater.notifyNetworkOk(response.request);
                updater.onFeedReady(response);
            }
            else {
                if ("PRIORITY_LEVEL_REPEAT_ON_FAIL".equals(intent.getStringExtra("PRIORITY_LEVEL")))
                    updater.notifyNetworkError(response.request, response.wasNetworkErrorInForeground);

                updater.onFeedFail(response);

                Kocka.log(Level.DEBUG, new LogCallback() {
                    @Override
                    public void onEnabled(LogManager lm) {
                        lm.log(eu.ralravik.javalib.log.Context.PREVIOUS, "FAIL");
                    }
                });
            }
        }
    };

    @Override
    public void start() {
        IntentFilter intentFilter = new IntentFilter(receiverIdents);
        LocalBroadcastManager.getInstance(App.getContext()).registerReceiver(receiver, intentFilter);
    }

    @Override
    public void stop() {
        LocalBroadcastManager.getInstance(App.getContext()).unregisterReceiver(receiver);
    }

}
