/*
 * Runs DownloadService against a loopback HttpServer started per test. download starts the service
 * with a URL on that server, a receiver filter and a priority, then pumps the main looper until
 * the local broadcast receiver records one more answer or 10 seconds pass. The receiver stores
 * each answer as the RESULT_CODE, a space and the text read through getResultFromMemory. The
 * server's context records the client port of each request, so the count of distinct ports shows
 * how many connections were used.
 */
package eu.ralravik.RalraVik_cz.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import eu.ralravik.javalib.net.Request;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * DownloadService's rules, against a server of the test's own: what the answers bring to the
 * requester (RESULT_CODE, text) and the connections the server sees (the port of each request).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /**
     * Copy-on-write lists, because the server's threads add to requests while the test thread
     * reads both lists' sizes.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final List<Integer> requests = new CopyOnWriteArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing RESULT_CODE reads as 0; the text's pieces are joined with no separator.
            received.add(intent.getIntExtra("RESULT_CODE", 0) + " " + String.join("", DownloadService.getResultFromMemory(intent)));
        }
    };
    private HttpServer server;

    @Before
    public void listen() {
        // Registered before each test under "feed", the same filter download puts in
        // RECEIVER_FILTER.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(receiver, new IntentFilter("feed"));
    }

    @After
    public void stop() {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(receiver);
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * A failed answer gives its connection back: the next request goes over the same one.
     */
    @Test
    public void failedAnswersKeepNoConnection() throws Exception {
        // Every request gets a 404 with a body.
        serve(exchange -> send(exchange, 404, "No feed"));

        download("u_1", null);
        download("u_2", null);

        // The answers carry the 404 code with empty text, so a failed answer's body does not reach
        // the requester.
        assertEquals("[404 , 404 ]", received.toString());
        // Two requests from one client port means the second reused the first connection.
        assertEquals(1, new HashSet<>(requests).size());
    }

    /**
     * A feed that must come is asked for again when the connection breaks off.
     */
    @Test
    public void brokenConnectionIsTriedAgain() throws Exception {
        serve(exchange -> {
            if (requests.size() == 1) {
                // The first request is closed with no response, breaking the connection; later
                // requests get a 200.
                exchange.close();
            } else {
                send(exchange, 200, "SA÷1¬~");
            }
        });

        download("u_1", Request.PRIORITY_LEVEL_REPEAT_ON_FAIL);

        // The first answer received already holds the second response's body, so the break was
        // retried inside the service rather than reported first.
        assertEquals("[-1 SA÷1¬~]", received.toString());
    }

    /**
     * Per-test answer logic, called by the server's context after the request's port is recorded.
     */
    private interface Handler {
        void handle(HttpExchange exchange) throws IOException;
    }

    private void serve(Handler handler) throws IOException {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Recorded before the handler runs, so on the first request the handler already sees a
            // size of 1.
            requests.add(exchange.getRemoteAddress().getPort());
            handler.handle(exchange);
        });
        server.start();
    }

    /**
     * The content length is the body's UTF-8 byte count, sent before the body is written; close
     * ends the exchange.
     */
    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] body = text.getBytes("UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private void download(String feed, String priority) throws InterruptedException {
        // The answer count before this request; the wait below ends once it grows.
        int answers = received.size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class)
                .putExtra("URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/x/feed/" + feed)
                .putExtra("RECEIVER_FILTER", "feed")
                .putExtra("PRIORITY_LEVEL", priority);
        // create then startCommand with flags 0 and start id 1, as the system would start it.
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        // Polls every 10 ms for up to 10 s, idling the main looper so LocalBroadcastManager
        // delivers; on timeout it returns quietly and the asserts catch the missing answer.
        for (long end = System.currentTimeMillis() + 10_000; received.size() == answers && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
