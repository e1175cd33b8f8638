/*
 * Stand-in for the Alvarel offer wall's server (com.alvarel.sdkone.offerwall), not the real service.
 * Under /offerwall/ it serves the wall page that OfferWallActivity loads (the page talks to the
 * activity's "Android" bridge), the offers of stubs/data/alvarel.json that a user has not completed
 * yet, and the completion of an offer, which it records once per user and answers with the reward.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class OfferWallHandler implements HttpHandler {

    private final Set<String> appTokens = new HashSet<>();
    private final Map<String, JsonObject> offers = new LinkedHashMap<>();
    /** Offer ids each user (app token + user id) has completed. */
    private final Map<String, Set<String>> completed = new ConcurrentHashMap<>();

    public OfferWallHandler(Path dataFile) throws IOException {
        try (Reader in = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            JsonObject data = new Gson().fromJson(in, JsonObject.class);
            for (JsonElement token : data.getAsJsonArray("app_tokens")) {
                appTokens.add(token.getAsString());
            }
            for (JsonElement offer : data.getAsJsonArray("offers")) {
                offers.put(offer.getAsJsonObject().get("id").getAsString(), offer.getAsJsonObject());
            }
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            String token = query.getOrDefault("app_token", "");
            String user = token + "/" + query.getOrDefault("user_id", "");
            String path = exchange.getRequestURI().getPath().substring("/offerwall/".length());
            if (!appTokens.contains(token)) {
                send(exchange, 403, "text/plain", "Unknown app token");
            } else if (path.isEmpty() && "GET".equals(exchange.getRequestMethod())) {
                send(exchange, 200, "text/html", PAGE);
            } else if (path.equals("offers") && "GET".equals(exchange.getRequestMethod())) {
                JsonArray open = new JsonArray();
                Set<String> done = completed.getOrDefault(user, Set.of());
                offers.values().stream()
                        .filter(o -> !done.contains(o.get("id").getAsString()))
                        .forEach(open::add);
                send(exchange, 200, "application/json", open.toString());
            } else if (path.equals("claim") && "POST".equals(exchange.getRequestMethod())) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject offer = offers.get(form(body).get("offer_id"));
                if (offer == null) {
                    send(exchange, 404, "application/json", "{\"error\":\"No such offer\"}");
                } else if (!completed.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet())
                        .add(offer.get("id").getAsString())) {
                    send(exchange, 409, "application/json", "{\"error\":\"Offer already completed\"}");
                } else {
                    JsonObject reward = new JsonObject();
                    reward.add("offerId", offer.get("id"));
                    reward.add("offerName", offer.get("name"));
                    reward.add("amount", offer.get("amount"));
                    send(exchange, 200, "application/json", reward.toString());
                }
            } else {
                send(exchange, 404, "text/plain", "Not found");
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The wall page. The activity calls onLoaderComplete, owPause, owResume and onPackageAdded in it. */
    private static final String PAGE = """
            <!DOCTYPE html>
            <html>
            <head>
            <meta charset="utf-8">
            <meta name="viewport" content="width=device-width, initial-scale=1">
            <title>Offer wall</title>
            <style>
            body { font-family: sans-serif; margin: 0; background: #f4f6fa; color: #1d2433; }
            header { display: flex; justify-content: space-between; align-items: center; padding: 12px 16px;
                     background: #2e4a7a; color: #ffffff; }
            .offer { background: #ffffff; margin: 10px 12px; padding: 12px; border-radius: 8px; }
            .offer button { float: right; }
            </style>
            </head>
            <body>
            <header><b>Offers</b><span id="balance"></span><button id="close">Close</button></header>
            <div id="offers">Loading offers</div>
            <script>
            var query = location.search;
            var config = JSON.parse(Android.getConfig());
            if (config.walletBalance != null) {
              document.getElementById('balance').textContent = 'Balance: ' + config.walletBalance;
            }
            function load() {
              fetch('offers' + query).then(function (r) { return r.json(); }).then(render);
            }
            function render(list) {
              var box = document.getElementById('offers');
              box.textContent = list.length ? '' : 'No offers left for now';
              list.forEach(function (offer) {
                var item = document.createElement('div');
                item.className = 'offer';
                var button = document.createElement('button');
                button.textContent = 'Complete';
                button.onclick = function () { claim(offer.id); };
                item.appendChild(button);
                item.appendChild(document.createTextNode(offer.name + ' - ' + offer.description + ' (+' + offer.amount + ')'));
                box.appendChild(item);
              });
            }
            function claim(id) {
              fetch('claim' + query, { method: 'POST',
                  headers: { 'Content-Type': 'application/x-www-form-urlencoded' },
                  body: 'offer_id=' + encodeURIComponent(id) })
                .then(function (r) { return r.ok ? r.json() : null; })
                .then(function (reward) {
                  if (reward) { Android.onRewardClaimed(JSON.stringify(reward)); }
                  load();
                });
            }
            function onLoaderComplete() { Android.onOfferWallShowed(); }
            function owPause() { }
            function owResume() { load(); }
            function onPackageAdded(packageName) { load(); }
            document.getElementById('close').onclick = function () { Android.closeOfferWall(); };
            load();
            </script>
            </body>
            </html>
            """;
}
