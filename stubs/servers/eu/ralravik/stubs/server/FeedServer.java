// Stands in for the app's data feed server: answers the feed requests (<DATA_DOMAIN><FEED_PATH><feed name>)
// with feed text from the data files it keeps, chosen by the feed name; 404 for a name it has no file for.
// Also stands in for the search server (<DATA_DOMAIN><SEARCH_PATH>search/?q=... and .../top/?...).
package eu.ralravik.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

/**
 * Serves feeds by name, the last segment of the request path (so any FEED_PATH works):
 * <ul>
 * <li>{@code f_<sport>_<day>}, {@code fo_<sport>_<day>}: data file {@code f_<sport>_<day>.txt}, times
 * of day {@code <day>} (0 today); {@code f_} leaves out the odds pairs that {@code fo_} keeps</li>
 * <li>{@code l_<stage>}, {@code lo_<stage>}: data file {@code l_<stage>.txt}, likewise</li>
 * <li>{@code mtc_<id>-<id>...}: the rows of the {@code mt_<id>.txt} files of the ids found</li>
 * <li>any other name ({@code sports}, {@code config}, {@code u_1}, {@code mt_<id>}, {@code d_su_<event>},
 * ...): data file {@code <name>.txt}</li>
 * <li>the search server's {@code .../search/?q=<query>&f=...} and {@code .../top/?f=...}: the results of
 * {@code search_<query>.txt} ({@code search_top.txt}), see {@link #search}</li>
 * </ul>
 * In data files a line starting with # is a comment; the other lines are joined without line
 * breaks. Time placeholders become UTC epoch seconds of the day the request names (today for
 * names without a day): {@code {HH:MM}} that day at HH:MM, {@code {now}}, {@code {now-70m}},
 * {@code {now+3h}} that day at the server clock's time of day, moved by minutes or hours (near the
 * day's ends, squeezed so that they stay inside the day in the same order); a leading
 * {@code -1d } or {@code +2d } moves either form by whole days.
 */
public final class FeedServer {

    private static final Pattern SAFE_NAME = Pattern.compile("[A-Za-z0-9_.-]+");
    private static final Pattern DAY_LIST = Pattern.compile("(f|fo)_(\\d+)_(-?\\d+)");
    private static final Pattern STAGE_LIST = Pattern.compile("(l|lo)_(.+)");
    private static final Pattern TIME = Pattern.compile("\\{(?:([+-]\\d+)d )?(?:(\\d{1,2}):(\\d{2})|now(?:([+-])(\\d+)([mh]))?)}");
    private static final Set<String> ODDS_KEYS = new HashSet<>(Arrays.asList("OT", "OA", "OX", "OB", "OW"));
    private static final int DAY = 24 * 60 * 60;
    private static final String[] SEARCH_TYPES = {"tournament", "participant", "player"};
    private static final Pattern SEARCH_TYPE = Pattern.compile("\"type\"\\s*:\\s*\"(\\w+)\"");

    private final Path dataDir;
    private final HttpServer server;
    private final ExecutorService executor;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private FeedServer(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "feed-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
    }

    /**
     * Starts on a free port of 127.0.0.1.
     */
    public static FeedServer start(Path dataDir) {
        return start(dataDir, 0);
    }

    public static FeedServer start(Path dataDir, int port) {
        if (!Files.isDirectory(dataDir)) {
            throw new IllegalArgumentException("No data directory " + dataDir.toAbsolutePath());
        }
        try {
            return new FeedServer(dataDir, port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The address to set as the app's DATA_DOMAIN, e.g. http://127.0.0.1:41234.
     */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The requests answered so far, in order, as "feed name status", e.g. "fo_1_0 200".
     */
    public List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Usage: FeedServer [port [data dir]]; port 0 (default) takes a free one, the data dir defaults
     * to stubs/servers/data of the working directory. Serves until killed.
     */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/servers/data");
        FeedServer feedServer = start(dataDir, port);
        System.out.println("Feed server on " + feedServer.getUrl() + " serving " + feedServer.dataDir
                + "; point the app at it with -Dralravik.config.DATA_DOMAIN=" + feedServer.getUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            if (!method.equals("GET") && !method.equals("HEAD")) {
                send(exchange, 405, "Only GET and HEAD");
                return;
            }
            String path = exchange.getRequestURI().getRawPath();
            if (path.endsWith("/search/") || path.endsWith("/top/")) {
                String query = path.endsWith("/top/") ? "top" : parameter(exchange, "q").toLowerCase(Locale.ROOT);
                requests.add("search_" + query + " 200");
                send(exchange, 200, search(query, parameter(exchange, "f")));
                return;
            }
            String name = URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), StandardCharsets.UTF_8);
            String feed = SAFE_NAME.matcher(name).matches() ? feed(name) : null;
            requests.add(name + (feed == null ? " 404" : " 200"));
            if (feed == null) {
                send(exchange, 404, "No feed " + name);
            } else {
                send(exchange, 200, feed);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e));
        }
    }

    /**
     * The text of the named feed, or null when the data files have none.
     */
    private String feed(String name) throws IOException {
        Matcher dayList = DAY_LIST.matcher(name);
        if (dayList.matches()) {
            String text = read("f_" + dayList.group(2) + "_" + dayList.group(3), Integer.parseInt(dayList.group(3)));
            return text == null || dayList.group(1).equals("fo") ? text : withoutOdds(text);
        }
        Matcher stageList = STAGE_LIST.matcher(name);
        if (stageList.matches()) {
            String text = read("l_" + stageList.group(2), 0);
            return text == null || stageList.group(1).equals("lo") ? text : withoutOdds(text);
        }
        if (name.startsWith("mtc_")) {
            StringBuilder rows = new StringBuilder();
            boolean found = false;
            for (String participantId : name.substring(4).split("-")) {
                String text = participantId.isEmpty() ? null : read("mt_" + participantId, 0);
                if (text != null) {
                    rows.append(text);
                    found = true;
                }
            }
            return found ? rows.toString() : null;
        }
        return read(name, 0);
    }

    /**
     * A search answer: the JSON array of the results in {@code search_<query>.txt} (one object a
     * line) whose type the {@code f} flags ask for (tournament;participant;player, 1 or 0); an
     * empty array when there is no such file.
     */
    private String search(String query, String flags) throws IOException {
        String[] asked = flags.split(";");
        List<String> types = new ArrayList<>();
        for (int i = 0; i < SEARCH_TYPES.length; i++) {
            if (i >= asked.length || asked[i].equals("1")) {
                types.add(SEARCH_TYPES[i]);
            }
        }
        Path file = dataDir.resolve("search_" + query + ".txt").normalize();
        List<String> results = new ArrayList<>();
        if (SAFE_NAME.matcher(query).matches() && Files.isRegularFile(file)) {
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                Matcher type = SEARCH_TYPE.matcher(line);
                if (!line.startsWith("#") && type.find() && types.contains(type.group(1))) {
                    results.add(line.trim());
                }
            }
        }
        return "[" + String.join(",", results) + "]";
    }

    private static String parameter(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private String read(String fileName, int day) throws IOException {
        Path file = dataDir.resolve(fileName + ".txt").normalize();
        if (!file.startsWith(dataDir) || !Files.isRegularFile(file)) {
            return null;
        }
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        StringBuilder text = new StringBuilder();
        for (String line : lines) {
            String row = line.trim();
            if (!row.isEmpty() && !row.startsWith("#")) {
                text.append(row);
            }
        }
        return resolveTimes(text.toString(), day);
    }

    private String resolveTimes(String text, int day) {
        long nowSeconds = System.currentTimeMillis() / 1000;
        long dayStart = Math.floorDiv(nowSeconds, DAY) * DAY + (long) day * DAY;
        long nowInDay = nowSeconds - Math.floorDiv(nowSeconds, DAY) * DAY;
        Matcher matcher = TIME.matcher(text);
        StringBuilder resolved = new StringBuilder();
        while (matcher.find()) {
            long seconds;
            if (matcher.group(2) != null) {
                seconds = Integer.parseInt(matcher.group(2)) * 3600L + Integer.parseInt(matcher.group(3)) * 60L;
            } else {
                seconds = nowInDay;
                if (matcher.group(4) != null) {
                    boolean back = matcher.group(4).equals("-");
                    long shift = Long.parseLong(matcher.group(5)) * (matcher.group(6).equals("h") ? 3600 : 60);
                    // A shift longer than half the room left in the day is squeezed into the rest
                    // of the room, so that times stay inside the day and keep their order.
                    long half = (back ? nowInDay : DAY - 60 - nowInDay) / 2;
                    if (shift > half) {
                        shift = half + half * (shift - half) / (shift);
                    }
                    seconds += back ? -shift : shift;
                }
            }
            long shiftDays = matcher.group(1) == null ? 0 : Integer.parseInt(matcher.group(1));
            matcher.appendReplacement(resolved, String.valueOf(dayStart + shiftDays * DAY + seconds));
        }
        matcher.appendTail(resolved);
        return resolved.toString();
    }

    /**
     * Drops the odds pairs of every row; rows are "key÷value¬...~".
     */
    private static String withoutOdds(String text) {
        StringBuilder out = new StringBuilder(text.length());
        String[] rows = text.split("~", -1);
        for (int i = 0; i < rows.length; i++) {
            if (i > 0) {
                out.append('~');
            }
            for (String pair : rows[i].split("¬")) {
                int separator = pair.indexOf('÷');
                if (!pair.isEmpty() && !ODDS_KEYS.contains(separator < 0 ? pair : pair.substring(0, separator))) {
                    out.append(pair).append('¬');
                }
            }
        }
        return out.toString();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        String acceptEncoding = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        if (status == 200 && acceptEncoding != null && acceptEncoding.contains("gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(bytes);
            }
            bytes = zipped.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(status, head ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(bytes);
            }
        }
    }
}
