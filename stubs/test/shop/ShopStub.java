/*
 * Stand-in for the shop's web API (https://shop.example), which can't be reached here. It answers
 * the app's requests from shop.tsv beside it, serves placeholder.png for every product image and no
 * video, and keeps the push tokens registered with it. Tests start it in-process; alone it runs as
 * `java stubs/test/shop/ShopStub.java [port]` from the project's folder.
 */
package shop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopStub {
    private static final Path DATA = Path.of("stubs/test/shop");
    private static final int PAGE_SIZE = 10;
    private static final Pattern TOKEN = Pattern.compile("\"token\"\\s*:\\s*\"([^\"]*)\"");

    private final HttpServer server;
    private final List<String[]> categories = new ArrayList<>();
    private final List<String[]> products = new ArrayList<>();
    /** The bodies of the token registrations received, in order. */
    public final List<String> registrations = new CopyOnWriteArrayList<>();

    private ShopStub(int port) throws IOException {
        for (String line : Files.readAllLines(DATA.resolve("shop.tsv"))) {
            String[] fields = line.split("\t");
            if (fields[0].equals("category")) {
                categories.add(fields);
            } else if (fields[0].equals("product")) {
                products.add(fields);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes a free one. */
    public static ShopStub start(int port) throws IOException {
        return new ShopStub(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        if (path.equals("/api/reels/categories")) {
            List<String> items = new ArrayList<>();
            for (String[] c : categories) {
                items.add("{\"id\":" + c[1] + ",\"name\":" + quote(c[2]) + "}");
            }
            send(exchange, 200, "application/json", ("{\"items\":" + items + "}").getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/api/reels/products")) {
            sendProducts(exchange, query);
        } else if (path.equals("/api/fcm/register-token") && exchange.getRequestMethod().equals("POST")) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            registrations.add(body);
            Matcher token = TOKEN.matcher(body);
            System.out.println("Shop stand-in: push token registered: " + (token.find() ? token.group(1) : body));
            send(exchange, 200, "application/json", "{\"success\":true}".getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/media/placeholder.png")) {
            send(exchange, 200, "image/png", Files.readAllBytes(DATA.resolve("placeholder.png")));
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void sendProducts(HttpExchange exchange, Map<String, String> query) throws IOException {
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        String categoryId = query.get("category_id");
        List<String[]> matching = new ArrayList<>();
        for (String[] p : products) {
            if (categoryId == null || p[2].equals(categoryId)) {
                matching.add(p);
            }
        }
        int lastPage = Math.max(1, (matching.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        List<String> items = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(page * PAGE_SIZE, matching.size()); i++) {
            String[] p = matching.get(i);
            StringBuilder item = new StringBuilder("{\"id\":" + p[1] + ",\"title\":" + quote(p[3]) + ",\"price\":" + p[4]);
            if (!p[5].equals("-")) {
                item.append(",\"off_price\":").append(p[5]);
            }
            if (!p[6].equals("-")) {
                item.append(",\"off_percent\":").append(quote(p[6]));
            }
            item.append(",\"unit\":").append(quote(p[7]))
                    .append(",\"video_url\":").append(quote(url() + "/media/" + p[1] + ".mp4"))
                    .append(",\"image_url\":").append(quote(url() + "/media/placeholder.png"))
                    .append(",\"product_url\":").append(quote(url() + "/product/" + p[1]))
                    .append('}');
            items.add(item.toString());
        }
        String body = "{\"items\":" + items + ",\"current_page\":" + page + ",\"last_page\":" + lastPage + "}";
        send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + (type.startsWith("image") ? "" : "; charset=utf-8"));
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ShopStub shop = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Shop stand-in at " + shop.url());
    }
}
