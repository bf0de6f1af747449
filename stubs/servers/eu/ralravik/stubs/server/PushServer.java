// Stands in for the app's push-subscription server ("LsNp", Config LSNP_URL): takes the JSON
// subscriptions the app posts to /subscribe and /unsubscribe and keeps them in order; answers 200,
// or 503 while told to fail.
package eu.ralravik.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushServer {

    /**
     * One request the server took: its path ("/subscribe") and JSON body.
     */
    public static final class Request {
        public final String path;
        public final JSONObject body;

        Request(String path, JSONObject body) {
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return path + " " + body;
        }
    }

    private final HttpServer server;
    private final List<Request> requests = new ArrayList<>();
    private final AtomicInteger failures = new AtomicInteger();

    private PushServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts on a free port of 127.0.0.1.
     */
    public static PushServer start() {
        try {
            return new PushServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The address to set as the app's LSNP_URL.
     */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The next requests answer 503 (and are not kept).
     */
    public void failNext(int count) {
        failures.set(count);
    }

    public synchronized List<Request> getRequests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        if (!exchange.getRequestMethod().equals("POST") || !(path.endsWith("/subscribe") || path.endsWith("/unsubscribe"))) {
            status = 404;
        } else if (failures.getAndUpdate(left -> Math.max(0, left - 1)) > 0) {
            status = 503;
        } else {
            try {
                JSONObject json = new JSONObject(body);
                synchronized (this) {
                    requests.add(new Request(path.substring(path.lastIndexOf('/')), json));
                }
            } catch (JSONException e) {
                status = 400;
            }
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }
}
