// Stands in for the app's contact-form endpoint (COTACT_URL): keeps each form posted to it.
package eu.ralravik.stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Takes form POSTs (the fields of ContactFormPostDataProvider) to {@code <COTACT_URL>}, answers 200
 * and keeps the fields of each; a form without a message is refused with 400.
 */
public final class ContactFormServer {

    private final List<Map<String, String>> forms = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    private ContactFormServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            if (!exchange.getRequestMethod().equals("POST")) {
                AccountServer.send(exchange, 405, "Only POST");
                return;
            }
            Map<String, String> form = AccountServer.readForm(exchange);
            if (form.getOrDefault("message", "").isEmpty()) {
                AccountServer.send(exchange, 400, "No message");
                return;
            }
            forms.add(form);
            AccountServer.send(exchange, 200, "{\"status\":\"OK\"}");
        });
        server.start();
    }

    /**
     * Starts on a free port of 127.0.0.1.
     */
    public static ContactFormServer start() {
        try {
            return new ContactFormServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The address to set as the app's COTACT_URL.
     */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/contact";
    }

    /**
     * The fields of each form received, in order.
     */
    public List<Map<String, String>> getForms() {
        return new ArrayList<>(forms);
    }

    public void stop() {
        server.stop(0);
    }
}
