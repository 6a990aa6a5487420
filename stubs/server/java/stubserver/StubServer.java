/*
 * Stand-in for the app's backend (which can't be had). A plain HTTP server on the JDK's
 * com.sun.net.httpserver, bound to 127.0.0.1, that answers every API path with a JSON file of its
 * data folder (the whole response body) and serves the web pages the app opens as plain HTML
 * files. It keeps no state: no database and no business logic. Every request is logged on one
 * line to stdout, to a log file and to an in-memory list for tests.
 *
 * Path -> file: the leading "/" and empty segments are dropped, then the first of these that
 * exists is served:
 *   1. <dir>/<name>@<param>=<value>.json, where <param>=<value> is one value of the request
 *      (query parameter, form field, or a top-level field of a JSON form value or JSON body);
 *   2. the file <path> itself (web pages, images);
 *   3. <path>.json;
 *   4. <path>/index.html.
 * Otherwise the answer is 404 with {"state":404,"message":"..."}.
 * In served .json and .html files "${HOST}" is replaced by this server's base URL.
 *
 * Run alone:  java -cp CLASSES stubserver.StubServer --port 8080 --data stubs/server/data
 *             [--log stub-server.log]
 * In tests:   StubServer s = StubServer.start(0, "stubs/server/data"); s.getPort(); s.getRequests();
 *             s.stop();
 */
package stubserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** Default log file, in the folder the run starts from. */
    public static final String DEFAULT_LOG = "stub-server.log";

    private final HttpServer server;
    private final ExecutorService executor;
    private final File dataDir;
    private final PrintStream logFile;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private StubServer(int port, File dataDir, File log) throws IOException {
        if (!dataDir.isDirectory()) {
            throw new IOException("data folder not found: " + dataDir);
        }
        this.dataDir = dataDir.getCanonicalFile();
        this.logFile = log == null ? null
                : new PrintStream(new FileOutputStream(log, true), true, "UTF-8");
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port), logging to stub-server.log. */
    public static StubServer start(int port, String dataDir) throws IOException {
        return start(port, new File(dataDir), new File(DEFAULT_LOG));
    }

    /** Starts a server; logFile null = no log file (stdout and getRequests() only). */
    public static StubServer start(int port, File dataDir, File logFile) throws IOException {
        return new StubServer(port, dataDir, logFile);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The host the app is pointed at, e.g. http://127.0.0.1:8080 (no trailing slash). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Logged request lines, oldest first. */
    public List<String> getRequests() {
        return Collections.unmodifiableList(new ArrayList<>(requests));
    }

    public void clearRequests() {
        requests.clear();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        if (logFile != null) {
            logFile.close();
        }
    }

    // ---------------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> query = parseUrlEncoded(ex.getRequestURI().getRawQuery());
            Map<String, String> form = new LinkedHashMap<>();
            Map<String, String> files = new LinkedHashMap<>();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            String ct = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
            String rawBody = null;
            if (ct.startsWith("application/x-www-form-urlencoded")) {
                form = parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
            } else if (ct.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType, form, files);
            } else if (body.length > 0) {
                rawBody = new String(body, StandardCharsets.UTF_8);
            }
            log(ex.getRequestMethod() + " " + path + " query=" + query + " form=" + form
                    + " files=" + files + (rawBody == null ? "" : " body=" + rawBody));

            Map<String, String> values = new LinkedHashMap<>();
            collectValues(query, values);
            collectValues(form, values);
            if (rawBody != null) {
                values.put("body", rawBody);
                collectJsonFields(rawBody, values);
            }
            File file = resolve(path, values);
            if (file == null) {
                send(ex, 404, "application/json; charset=utf-8",
                        ("{\"state\":404,\"message\":\"no stub data for " + jsonEscape(path)
                                + "\"}").getBytes(StandardCharsets.UTF_8));
                return;
            }
            String name = file.getName();
            byte[] out = Files.readAllBytes(file.toPath());
            if (name.endsWith(".json") || name.endsWith(".html")) {
                out = new String(out, StandardCharsets.UTF_8).replace("${HOST}", getBaseUrl())
                        .getBytes(StandardCharsets.UTF_8);
            }
            send(ex, 200, contentTypeOf(name), out);
        } catch (RuntimeException e) {
            log("ERROR " + e);
            send(ex, 500, "application/json; charset=utf-8",
                    "{\"state\":500,\"message\":\"stub server error\"}".getBytes(StandardCharsets.UTF_8));
        }
    }

    private File resolve(String path, Map<String, String> values) {
        List<String> segs = new ArrayList<>();
        for (String s : path.split("/")) {
            if (s.isEmpty() || s.equals(".")) {
                continue;
            }
            if (s.equals("..")) {
                return null;
            }
            segs.add(s);
        }
        if (segs.isEmpty()) {
            return existing(new File(dataDir, "index.html"));
        }
        String rel = String.join("/", segs);
        File exact = new File(dataDir, rel);
        String last = segs.get(segs.size() - 1);
        File dir = exact.getParentFile();
        // 1. a second answer picked by one request value: <name>@<param>=<value>.json
        String[] variants = dir.list((d, n) -> n.startsWith(last + "@") && n.endsWith(".json"));
        if (variants != null) {
            java.util.Arrays.sort(variants);
            for (String v : variants) {
                String kv = v.substring(last.length() + 1, v.length() - ".json".length());
                int eq = kv.indexOf('=');
                if (eq > 0 && kv.substring(eq + 1).equals(values.get(kv.substring(0, eq)))) {
                    return new File(dir, v);
                }
            }
        }
        // 2. the file itself, 3. <path>.json, 4. <path>/index.html
        File f = existing(exact);
        if (f == null) {
            f = existing(new File(dataDir, rel + ".json"));
        }
        if (f == null) {
            f = existing(new File(exact, "index.html"));
        }
        return f;
    }

    private static File existing(File f) {
        return f.isFile() ? f : null;
    }

    private static void collectValues(Map<String, String> from, Map<String, String> into) {
        for (Map.Entry<String, String> e : from.entrySet()) {
            into.putIfAbsent(e.getKey(), e.getValue());
            collectJsonFields(e.getValue(), into);
        }
    }

    private static final Pattern JSON_FIELD = Pattern.compile(
            "\"([A-Za-z0-9_]+)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|-?[0-9.]+|true|false)");

    /** Top-level scalar fields of a JSON object value (good enough to pick a second file). */
    private static void collectJsonFields(String value, Map<String, String> into) {
        if (value == null) {
            return;
        }
        String v = value.trim();
        if (!v.startsWith("{")) {
            return;
        }
        int depth = 0;
        boolean inString = false;
        StringBuilder top = new StringBuilder();
        for (int i = 0; i < v.length(); i++) {
            char c = v.charAt(i);
            if (inString) {
                if (depth == 1) {
                    top.append(c);
                }
                if (c == '\\' && i + 1 < v.length()) {
                    if (depth == 1) {
                        top.append(v.charAt(i + 1));
                    }
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
                continue;
            }
            if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                depth++;
                if (depth == 2) {
                    top.append("null");
                }
                continue;
            } else if (c == '}' || c == ']') {
                depth--;
                continue;
            }
            if (depth == 1) {
                top.append(c);
            }
        }
        Matcher m = JSON_FIELD.matcher(top);
        while (m.find()) {
            into.putIfAbsent(m.group(1), m.group(3) != null ? m.group(3) : m.group(2));
        }
    }

    private void log(String line) {
        String one = line.replace("\r", "\\r").replace("\n", "\\n");
        requests.add(one);
        System.out.println(one);
        if (logFile != null) {
            synchronized (logFile) {
                logFile.println(one);
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static String contentTypeOf(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".json")) {
            return "application/json; charset=utf-8";
        }
        if (n.endsWith(".html") || n.endsWith(".htm")) {
            return "text/html; charset=utf-8";
        }
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseUrlEncoded(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return map;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(k), decode(v));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Text parts go to form (name -> value), file parts to files (name -> "filename (N bytes)"). */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> form,
                                       Map<String, String> files) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) {
            return;
        }
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + bm.group(1);
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int next = all.indexOf(delim, start);
            if (next < 0) {
                break;
            }
            String part = all.substring(start, next);
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd >= 0) {
                String head = part.substring(0, headEnd);
                String content = part.substring(headEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                String name = nm.find() ? nm.group(1) : "?";
                if (fm.find()) {
                    files.put(name, fm.group(1) + " (" + content.length() + " bytes)");
                } else {
                    form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1),
                            StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String jsonEscape(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    // ---------------------------------------------------------------------------------------------

    public static void main(String[] args) throws IOException {
        int port = 8080;
        String data = "stubs/server/data";
        String log = DEFAULT_LOG;
        for (int i = 0; i < args.length; i++) {
            String a = args[i];
            if (a.equals("--port") && i + 1 < args.length) {
                port = Integer.parseInt(args[++i]);
            } else if (a.equals("--data") && i + 1 < args.length) {
                data = args[++i];
            } else if (a.equals("--log") && i + 1 < args.length) {
                log = args[++i];
            } else {
                System.err.println("usage: StubServer [--port N (0 = any free)] [--data DIR] [--log FILE]");
                System.exit(2);
            }
        }
        StubServer s = start(port, new File(data), new File(log));
        System.out.println("StubServer listening on " + s.getBaseUrl() + " port " + s.getPort()
                + " data " + s.dataDir + " log " + new File(log).getAbsolutePath());
    }
}
