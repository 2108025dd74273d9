/*
 * Replacement for the OAuth token endpoint and the IGDB games API (servers these machines cannot
 * reach), on one free local port. POST token hands out remembered access tokens for the client
 * credentials grant; POST games answers the games of games.json that match the body's search and
 * category, with only the asked fields, to a request that carries an issued token and a Client-ID.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GamesServer {
    private final HttpServer server;
    private final JsonArray games = DealsServer.data("/games.json");
    private final Set<String> tokens = Collections.synchronizedSet(new HashSet<>());

    public GamesServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/token", this::token);
        server.createContext("/games", this::games);
        server.start();
    }

    /** The base URL that the app's token and games settings take. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Only grant_type is checked; Twitch also requires client_id and client_secret and returns
     * expires_in and token_type.
     */
    private void token(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        if (!"client_credentials".equals(DealsServer.query(exchange.getRequestURI().getRawQuery()).get("grant_type"))) {
            answer.addProperty("message", "unsupported grant type");
            DealsServer.send(exchange, 400, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        answer.addProperty("access_token", token);
        DealsServer.send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void games(HttpExchange exchange) throws IOException {
        String bearer = exchange.getRequestHeaders().getFirst("Authorization");
        String clientId = exchange.getRequestHeaders().getFirst("Client-ID");
        // Issued tokens never expire here and any non-empty Client-ID passes, while IGDB requires
        // the Client-ID the token was issued to.
        if (bearer == null || !bearer.startsWith("Bearer ") || !tokens.contains(bearer.substring(7))
                || clientId == null || clientId.isEmpty()) {
            DealsServer.send(exchange, 401, "application/json", "{\"message\":\"Authorization Failure\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String search = find(body, "search\\s+\"([^\"]*)\"");
        String category = find(body, "where\\s+category\\s*=\\s*(\\d+)");
        String fields = find(body, "fields\\s+([^;]*)");
        JsonArray found = new JsonArray();
        // Every matching game is returned, where IGDB applies a default limit of 10 results.
        for (JsonElement element : games) {
            JsonObject game = element.getAsJsonObject();
            if ((search != null && !game.get("name").getAsString().toLowerCase().contains(search.toLowerCase()))
                    || (category != null && game.get("category").getAsInt() != Integer.parseInt(category))) {
                continue;
            }
            JsonObject answer = new JsonObject();
            // A field list of * yields empty objects here, whereas IGDB returns every field.
            for (String field : fields == null ? new String[0] : fields.split(",")) {
                if (game.has(field.trim())) {
                    answer.add(field.trim(), game.get(field.trim()));
                }
            }
            found.add(answer);
        }
        DealsServer.send(exchange, 200, "application/json", new Gson().toJson(found).getBytes(StandardCharsets.UTF_8));
    }

    private static String find(String body, String pattern) {
        Matcher matcher = Pattern.compile(pattern).matcher(body);
        return matcher.find() ? matcher.group(1) : null;
    }
}
