package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's book server, on this machine's loopback at the port that
 * src/main/assets/config.properties names. It answers from its own data in stubs/data and keeps
 * what the app posts in target/stubserver. Started by the tests and by the start command.
 */
public final class BookServer {

    public static final int PORT = 18480;
    public static final File DATA = new File("stubs/data");
    public static final File STORE = new File("target/stubserver");

    private static HttpServer server;

    public static void main(String[] args) {
        start();
    }

    /**
     * Starts the server once; a server already listening on the port (another class loader's) is
     * used as it is.
     */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (BindException e) {
            return;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        STORE.mkdirs();
        server.createContext("/", BookServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        try {
            switch (path[0]) {
                case "version":
                    send(exchange, 200, "application/json", data("version.json"));
                    return;
                case "feedback":
                    Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                    append("feedback.log", new JSONObject(form).toString());
                    send(exchange, 200, "application/json", "{\"status\":100}".getBytes(StandardCharsets.UTF_8));
                    return;
                default:
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static byte[] data(String name) throws IOException {
        return Files.readAllBytes(new File(DATA, name).toPath());
    }

    static synchronized void append(String name, String line) throws IOException {
        try (FileWriter out = new FileWriter(new File(STORE, name), StandardCharsets.UTF_8, true)) {
            out.write(line + "\n");
        }
    }

    static Map<String, String> form(String body) {
        Map<String, String> values = new LinkedHashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
