// Stands in for the app's account (LSID) server: keeps the accounts it is given or that register,
// checks their passwords and sessions, and keeps each account's data tree per app namespace.
package eu.ralravik.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers the form POSTs {@code <LSID_URL>/<path>} as the app's lsid.Net sends them (fields plus
 * {@code namespace} and {@code project}) with a JSON object whose {@code status} tells the outcome:
 * <ul>
 * <li>{@code registration} (email, password): a new account waiting for its e-mail confirmation
 * ({@link #confirm}); REGISTRATION_DUPLICATE for a known e-mail</li>
 * <li>{@code login} (email, password): LOGIN_MISSMATCH for an unknown e-mail or a wrong password,
 * REGISTRATION_UNCONFIRMED before the confirmation, else a new session: hash, email and
 * the data of the namespace</li>
 * <li>{@code logout}, {@code agree-terms}, {@code delete-account}, {@code data}, {@code data-update}
 * (email, hash): LOGIN_MISSMATCH unless the hash is a session of the account; {@code data-update}
 * applies {@code dataDiff} ({@code {"merge": {"a.b": value}, "unmerge": ["a.c"]}}) to the data</li>
 * <li>{@code reset-password} (email): records a reset mail for a known account</li>
 * </ul>
 * Accounts that must agree to new terms ({@link #requireTerms}) get REQUIRE_TERMS_AGREE from login
 * and data until agree-terms. Social logins can't be verified here (no identity provider): they
 * and unknown paths get INVALID_REQUEST.
 */
public final class AccountServer {

    private static final class Account {
        String password;
        boolean confirmed;
        boolean termsAgreed = true;
        final Set<String> sessions = new HashSet<>();
        final Map<String, JsonObject> dataByNamespace = new HashMap<>();
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final List<String> resetMails = new CopyOnWriteArrayList<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final Set<String> failing = ConcurrentHashMap.newKeySet();
    private final HttpServer server;
    private final ExecutorService executor;

    private AccountServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "account-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
    }

    /**
     * Starts on a free port of 127.0.0.1.
     */
    public static AccountServer start() {
        try {
            return new AccountServer(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The address to set as the app's LSID_URL.
     */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * An account as registered: it waits for its e-mail confirmation.
     */
    public synchronized AccountServer register(String email, String password) {
        Account account = new Account();
        account.password = password;
        accounts.put(key(email), account);
        return this;
    }

    /**
     * An account registered and confirmed earlier.
     */
    public synchronized AccountServer addAccount(String email, String password) {
        register(email, password).confirm(email);
        return this;
    }

    /**
     * The user follows the link of the confirmation e-mail.
     */
    public synchronized void confirm(String email) {
        accounts.get(key(email)).confirmed = true;
    }

    /**
     * Data the account got elsewhere (e.g. on another device): the JSON object becomes the data
     * tree of the namespace.
     */
    public synchronized void setData(String email, String namespace, String json) {
        accounts.get(key(email)).dataByNamespace.put(namespace, new JsonParser().parse(json).getAsJsonObject());
    }

    /**
     * New terms the account has to agree to.
     */
    public synchronized void requireTerms(String email) {
        accounts.get(key(email)).termsAgreed = false;
    }

    public synchronized boolean hasAccount(String email) {
        return accounts.containsKey(key(email));
    }

    public synchronized int sessionCount(String email) {
        Account account = accounts.get(key(email));
        return account == null ? 0 : account.sessions.size();
    }

    /**
     * The account's data tree of the namespace (JSON), null for an unknown account.
     */
    public synchronized JsonObject getData(String email, String namespace) {
        Account account = accounts.get(key(email));
        return account == null ? null : data(account, namespace).deepCopy();
    }

    /**
     * The e-mail addresses a password reset was sent to, in order.
     */
    public List<String> getResetMails() {
        return new ArrayList<>(resetMails);
    }

    /**
     * The requests answered so far, as "path status", e.g. "login OK".
     */
    public List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    /**
     * The next request to the path (e.g. "data-update") fails with HTTP 500, as a server that is
     * down for a moment.
     */
    public void failNext(String path) {
        failing.add(path);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            send(exchange, 405, "Only POST");
            return;
        }
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (failing.remove(name)) {
            requests.add(name + " 500");
            send(exchange, 500, "Down");
            return;
        }
        JsonObject answer = new JsonObject();
        try {
            String status = answer(name, readForm(exchange), answer);
            answer.addProperty("status", status);
        } catch (RuntimeException e) {
            answer.addProperty("status", "INVALID_REQUEST");
        }
        requests.add(name + " " + answer.get("status").getAsString());
        send(exchange, 200, answer.toString());
    }

    private synchronized String answer(String path, Map<String, String> form, JsonObject answer) {
        String namespace = form.get("namespace");
        if (namespace == null || namespace.isEmpty() || form.get("project") == null) {
            return "INVALID_REQUEST";
        }
        String email = form.get("email");
        Account account = email == null ? null : accounts.get(key(email));
        switch (path) {
            case "registration":
                if (account != null) {
                    return "REGISTRATION_DUPLICATE";
                }
                String password = form.get("password");
                if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || password == null || password.length() < 5) {
                    return "INVALID_REQUEST";
                }
                register(email, password);
                return "OK";
            case "login":
                if (account == null || !account.password.equals(form.get("password"))) {
                    return "LOGIN_MISSMATCH";
                }
                if (!account.confirmed) {
                    return "REGISTRATION_UNCONFIRMED";
                }
                String hash = UUID.randomUUID().toString();
                account.sessions.add(hash);
                answer.addProperty("hash", hash);
                answer.addProperty("email", email);
                answer.add("data", data(account, namespace));
                return account.termsAgreed ? "OK" : "REQUIRE_TERMS_AGREE";
            case "reset-password":
                if (account == null) {
                    return "INVALID_REQUEST";
                }
                resetMails.add(email);
                return "OK";
            default:
                break;
        }
        if (account == null || !account.sessions.contains(form.get("hash"))) {
            return path.matches("logout|agree-terms|delete-account|data|data-update") ? "LOGIN_MISSMATCH" : "INVALID_REQUEST";
        }
        switch (path) {
            case "logout":
                account.sessions.remove(form.get("hash"));
                return "OK";
            case "agree-terms":
                account.termsAgreed = true;
                return "OK";
            case "delete-account":
                accounts.remove(key(email));
                return "OK";
            case "data":
                answer.add("data", data(account, namespace));
                return account.termsAgreed ? "OK" : "REQUIRE_TERMS_AGREE";
            default:
                JsonObject diff = new JsonParser().parse(form.get("dataDiff")).getAsJsonObject();
                JsonObject data = data(account, namespace);
                if (diff.has("merge")) {
                    for (Map.Entry<String, JsonElement> entry : diff.getAsJsonObject("merge").entrySet()) {
                        put(data, entry.getKey(), entry.getValue());
                    }
                }
                if (diff.has("unmerge")) {
                    for (JsonElement path1 : diff.getAsJsonArray("unmerge")) {
                        put(data, path1.getAsString(), null);
                    }
                }
                return "OK";
        }
    }

    private static JsonObject data(Account account, String namespace) {
        return account.dataByNamespace.computeIfAbsent(namespace, ignored -> new JsonObject());
    }

    /**
     * Sets (or with null removes) the value at a dot path, making the objects on the way.
     */
    private static void put(JsonObject data, String path, JsonElement value) {
        String[] keys = path.split("\\.");
        JsonObject node = data;
        for (int i = 0; i < keys.length - 1; i++) {
            JsonElement child = node.get(keys[i]);
            if (child == null || !child.isJsonObject()) {
                if (value == null) {
                    return;
                }
                child = new JsonObject();
                node.add(keys[i], child);
            }
            node = child.getAsJsonObject();
        }
        if (value == null) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.add(keys[keys.length - 1], value);
        }
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int separator = pair.indexOf('=');
            if (separator > 0) {
                form.put(URLDecoder.decode(pair.substring(0, separator), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(separator + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json; charset=utf-8" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
