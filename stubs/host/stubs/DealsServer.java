/*
 * Replacement for the CheapShark deals API (a server these machines cannot reach): serves the deals
 * of deals.json on a free local port, and the one placeholder thumbnail that they all point at.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DealsServer {
    private final HttpServer server;
    private final JsonArray deals = data("/deals.json");

    public DealsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/deals", this::deals);
        server.createContext("/thumb.png", exchange -> {
            try (InputStream png = DealsServer.class.getResourceAsStream("/thumb.png")) {
                send(exchange, 200, "image/png", png.readAllBytes());
            }
        });
        server.start();
    }

    /** The base URL that the app's deals setting takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Only the onSale, title, sortBy, desc, pageSize and pageNumber parameters are read;
     * CheapShark's other filters, such as storeID or upperPrice, are ignored here.
     */
    private void deals(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : deals) {
            JsonObject deal = element.getAsJsonObject();
            boolean onSale = number(deal, "salePrice") < number(deal, "normalPrice");
            String title = query.get("title");
            if (("1".equals(query.get("onSale")) && !onSale)
                    || (title != null && !deal.get("title").getAsString().toLowerCase().contains(title.toLowerCase()))) {
                continue;
            }
            JsonObject copy = deal.deepCopy();
            copy.addProperty("thumb", url() + deal.get("thumb").getAsString());
            found.add(copy);
        }
        // With no sortBy, or any value but Price or Reviews, deals keep the order of deals.json,
        // where CheapShark sorts by deal rating by default.
        if ("Price".equals(query.get("sortBy"))) {
            found.sort(Comparator.comparingDouble(deal -> number(deal, "salePrice")));
        } else if ("Reviews".equals(query.get("sortBy"))) {
            found.sort(Comparator.comparingDouble(deal -> -number(deal, "steamRatingPercent")));
        }
        if ("1".equals(query.get("desc"))) {
            Collections.reverse(found);
        }
        int pageSize = Integer.parseInt(query.getOrDefault("pageSize", "60"));
        int from = Math.min(found.size(), Integer.parseInt(query.getOrDefault("pageNumber", "0")) * pageSize);
        JsonArray page = new JsonArray();
        found.subList(from, Math.min(found.size(), from + pageSize)).forEach(page::add);
        send(exchange, 200, "application/json", new Gson().toJson(page).getBytes(StandardCharsets.UTF_8));
    }

    private static double number(JsonObject deal, String field) {
        return Double.parseDouble(deal.get(field).getAsString());
    }

    /** A JSON array from the data files of stubs/data. */
    static JsonArray data(String resource) {
        try (InputStream data = DealsServer.class.getResourceAsStream(resource)) {
            return new JsonParser().parse(new InputStreamReader(data, StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
