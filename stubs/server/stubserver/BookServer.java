package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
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
                case "books":
                    JSONArray all = books();
                    JSONArray page = new JSONArray();
                    int first = (Integer.parseInt(path[1]) - 1) * 10;
                    for (int i = Math.max(first, 0); i < Math.min(all.length(), first + 10); i++) {
                        page.put(info(all.getJSONObject(i), exchange));
                    }
                    send(exchange, 200, "application/json", page.toString().getBytes(StandardCharsets.UTF_8));
                    return;
                case "book":
                    JSONObject book = book(path[1]);
                    if (book != null) {
                        send(exchange, 200, "application/json", info(book, exchange).toString().getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    break;
                case "recommend":
                    JSONArray entries = new JSONArray();
                    JSONArray books = books();
                    for (int i = 0; i < books.length(); i++) {
                        JSONObject b = books.getJSONObject(i);
                        entries.put(b.getString("bid") + ".png/" + b.getString("bid") + "?" + b.getString("name") + "!" + b.getString("author"));
                    }
                    send(exchange, 200, "application/json", entries.toString().getBytes(StandardCharsets.UTF_8));
                    return;
                case "chapter":
                    JSONObject ofBook = book(path[1]);
                    if (ofBook != null) {
                        JSONArray chapters = ofBook.getJSONArray("chapters");
                        Object answer;
                        if (path[2].equals("list")) {
                            JSONArray titles = new JSONArray();
                            for (int i = 0; i < chapters.length(); i++) {
                                titles.put(chapters.getJSONObject(i).getString("title"));
                            }
                            answer = titles;
                        } else {
                            answer = chapters.optJSONObject(Integer.parseInt(path[2]));
                        }
                        if (answer != null) {
                            send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
                            return;
                        }
                    }
                    break;
                case "cover":
                    if (book(path[1].replace(".png", "")) != null) {
                        send(exchange, 200, "image/png", data("cover.png"));
                        return;
                    }
                    break;
                case "gift":
                    StringBuilder html = new StringBuilder("<html><body><h3>免费阅读</h3><ul>");
                    JSONArray shelf = books();
                    for (int i = 0; i < shelf.length(); i++) {
                        if (shelf.getJSONObject(i).getInt("status") == 1) {
                            html.append("<li>").append(shelf.getJSONObject(i).getString("name")).append(" / ")
                                    .append(shelf.getJSONObject(i).getString("author")).append("</li>");
                        }
                    }
                    send(exchange, 200, "text/html", html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
                    return;
                case "games":
                    games(exchange, path);
                    return;
                default:
            }
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static JSONArray books() throws IOException, JSONException {
        return new JSONArray(new String(data("books.json"), StandardCharsets.UTF_8));
    }

    static JSONObject book(String bid) throws IOException, JSONException {
        JSONArray books = books();
        for (int i = 0; i < books.length(); i++) {
            if (books.getJSONObject(i).getString("bid").equals(bid)) {
                return books.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * A book as its info and the list pages give it: its data less the chapters' texts.
     */
    static JSONObject info(JSONObject book, HttpExchange exchange) throws JSONException {
        JSONObject info = new JSONObject(book.toString());
        JSONArray chapters = (JSONArray) info.remove("chapters");
        info.put("chapterCount", chapters.length());
        info.put("lastChapterName", chapters.getJSONObject(chapters.length() - 1).getString("title"));
        info.put("coverUrl", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/cover/" + book.getString("bid") + ".png");
        return info;
    }

    /**
     * The game center from games.json: /games/{page} (10 games a page, 404 past the last),
     * /games/file/{id} (a byte pattern of the game's size, from the Range start; 416 for a Range at or
     * past the end, 404 for an id that games.json lacks), /games/icon, and
     * the reports /games/downloaded/{id} and /games/installed/{id}, kept in games.log.
     */
    private static void games(HttpExchange exchange, String[] path) throws IOException, JSONException {
        JSONArray games = new JSONArray(new String(data("games.json"), StandardCharsets.UTF_8));
        switch (path[1]) {
            case "file":
                int size = -1;
                for (int i = 0; i < games.length(); i++) {
                    if (String.valueOf(games.getJSONObject(i).getInt("id")).equals(path[2])) {
                        size = games.getJSONObject(i).getInt("size");
                    }
                }
                if (size < 0) {
                    send(exchange, 404, "text/plain", "no such game".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String range = exchange.getRequestHeaders().getFirst("Range");
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
                if (from >= size && range != null) {
                    exchange.getResponseHeaders().set("Content-Range", "bytes */" + size);
                    send(exchange, 416, "text/plain", new byte[0]);
                    return;
                }
                byte[] body = new byte[size - from];
                for (int i = 0; i < body.length; i++) {
                    body[i] = (byte) ((from + i) % 251);
                }
                if (range != null) {
                    exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (size - 1) + "/" + size);
                }
                send(exchange, range == null ? 200 : 206, "application/octet-stream", body);
                return;
            case "icon":
                send(exchange, 200, "image/png", data("game_icon.png"));
                return;
            case "downloaded":
            case "installed":
                append("games.log", path[1] + " " + path[2]);
                send(exchange, 200, "application/json", "{\"status\":100}".getBytes(StandardCharsets.UTF_8));
                return;
            default:
                int page = Integer.parseInt(path[1]);
                JSONArray list = new JSONArray();
                for (int i = (page - 1) * 10; i < Math.min(page * 10, games.length()); i++) {
                    JSONObject game = games.getJSONObject(i);
                    game.put("url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/games/file/" + game.getInt("id"));
                    game.put("icon", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/games/icon");
                    list.put(game);
                }
                if (list.length() == 0) {
                    send(exchange, 404, "text/plain", "no such page".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(exchange, 200, "application/json", new JSONObject().put("list", list).toString().getBytes(StandardCharsets.UTF_8));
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
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
