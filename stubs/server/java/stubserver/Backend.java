// Replacement for the app's PHP backend, for tests and local runs: JDK HTTP server on 127.0.0.1 over an in-memory H2 database.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.h2.jdbcx.JdbcDataSource;
import org.json.JSONArray;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The server and its conventions, found by name in the class path (target/test-classes), so an area adds files only:
 * <ul>
 * <li>endpoints: a class {@code stubserver.<Area>Endpoints} with {@code public static void register()} that calls
 *     {@link #route}; every such class is registered at start, in name order;</li>
 * <li>data: {@code schema.sql}, then every {@code schema-*.sql}, then {@code seed.sql}, then every {@code seed-*.sql}
 *     (each group in name order), from stubs/server/data; run at start and by {@link #reset()};</li>
 * <li>static files: any other path is served from stubs/server/data/files (e.g. /restaurante1/Logos/Logo-x.png);
 *     "/" answers 200 "OK".</li>
 * </ul>
 * Requests are handled one at a time, each with its own connection (auto-commit).
 */
public final class Backend {

    /** An endpoint: the form parameters (query string and url-encoded body; as in PHP, the last duplicate wins)
     *  and a database connection in; the reply body out: text, or a PNG picture's bytes. */
    public interface Handler {
        Object handle(Map<String, String> p, Connection db) throws Exception;
    }

    public static final int PORT = 8089;
    private static final Map<String, Handler> routes = new HashMap<>();
    private static final JdbcDataSource db = new JdbcDataSource();
    private static HttpServer server;

    static {
        db.setURL("jdbc:h2:mem:restaurante;DB_CLOSE_DELAY=-1");
    }

    private Backend() {
    }

    /** Serves {@code path} (e.g. "/APP2/LoginAppV26.php") with {@code handler}. */
    public static synchronized void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Starts the server on the app's port once per JVM; later calls do nothing. */
    public static synchronized void start() throws Exception {
        start(PORT);
    }

    public static synchronized void start(int port) throws Exception {
        if (server != null) return;
        reset();
        for (Path f : list(Path.of(Backend.class.getResource("Backend.class").toURI()).getParent(), "\\w+Endpoints\\.class"))
            Class.forName("stubserver." + f.getFileName().toString().replace(".class", "")).getMethod("register").invoke(null);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", Backend::serve);
        // one worker outside any test sandbox: its context class loader is this class's
        server.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setContextClassLoader(Backend.class.getClassLoader());
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** The server's own address, as the app's urlserver setting names it: "http://127.0.0.1:<port>". */
    public static synchronized String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        ((ExecutorService) server.getExecutor()).shutdown();
        server = null;
    }

    /** Recreates the database from the SQL files. */
    public static synchronized void reset() throws Exception {
        Path dir = Path.of(Backend.class.getResource("/schema.sql").toURI()).getParent();
        List<Path> files = new ArrayList<>();
        for (String kind : new String[] {"schema", "seed"}) {
            files.add(dir.resolve(kind + ".sql"));
            files.addAll(list(dir, kind + "-.+\\.sql"));
        }
        try (Connection c = db.getConnection(); Statement st = c.createStatement()) {
            st.execute("DROP ALL OBJECTS");
            for (Path f : files) st.execute("RUNSCRIPT FROM '" + f + "' CHARSET 'UTF-8'");
        }
    }

    /** Runs {@code sql} with {@code params}; one JSON array per result row whose slot i holds column {@code slots[i]}
     *  as text ("" for a null slot name or a NULL value), the rows' shape the app parses. */
    public static JSONArray rows(Connection c, String sql, String[] slots, Object... params) throws SQLException {
        JSONArray out = new JSONArray();
        try (PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) st.setObject(i + 1, params[i]);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    JSONArray row = new JSONArray();
                    for (String col : slots) {
                        String v = col == null ? null : rs.getString(col);
                        row.put(v == null ? "" : v);
                    }
                    out.put(row);
                }
            }
        }
        return out;
    }

    private static List<Path> list(Path dir, String nameRegex) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(f -> f.getFileName().toString().matches(nameRegex)).sorted().toList();
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        String type = "text/html; charset=UTF-8";
        byte[] body;
        try {
            Handler h;
            synchronized (Backend.class) {
                h = routes.get(path);
            }
            if (h != null) {
                Map<String, String> p = new HashMap<>();
                parse(ex.getRequestURI().getRawQuery(), p);
                parse(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
                synchronized (Backend.class) {
                    try (Connection c = db.getConnection()) {
                        Object reply = h.handle(p, c);
                        if (reply instanceof byte[] png) {
                            body = png;
                            type = "image/png";
                        } else {
                            body = reply.toString().getBytes(UTF_8);
                        }
                    }
                }
            } else if (path.equals("/")) {
                body = "OK".getBytes(UTF_8); // the app's reachability check (a HEAD on urlserver)
            } else {
                URL file = Backend.class.getResource("/files" + path);
                if (file == null || Files.isDirectory(Path.of(file.toURI()))) {
                    status = 404;
                    body = "Not Found".getBytes(UTF_8);
                } else {
                    try (InputStream in = file.openStream()) {
                        body = in.readAllBytes();
                    }
                    type = URLConnection.guessContentTypeFromName(path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = e.toString().getBytes(UTF_8);
        }
        if (ex.getRequestMethod().equals("HEAD")) body = new byte[0];
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String form, Map<String, String> p) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
    }

    /** Runs the server alone: {@code Backend [port]} (default 8089). */
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("Backend listening on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
