/*
 * Stand-in for the analytics endpoint that caterpillar's HoneyCombSender posts to (POST <analytics.base_url>events).
 * It is not the real service: it undoes the body encoding the sender writes (Base64 of the reversed Base64 of the
 * JSON request), checks the "signature" header (the reversed, zero-padded MD5 hex of that JSON) and keeps each batch
 * it accepts, in arrival order, for whoever reads them (e.g. tests). A bad body or signature is refused.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public final class AnalyticsHandler implements HttpHandler {

    private static final List<JsonObject> accepted = new ArrayList<>();

    /** The batches accepted so far (job_id and payload as the sender wrote them), oldest first. */
    public static synchronized List<JsonObject> acceptedBatches() {
        return new ArrayList<>(accepted);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod()) || !exchange.getRequestURI().getPath().endsWith("/events")) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            String json;
            JsonElement batch;
            try {
                String reversed = new String(Base64.getDecoder().decode(body), StandardCharsets.UTF_8);
                json = new String(Base64.getDecoder().decode(new StringBuilder(reversed).reverse().toString()),
                        StandardCharsets.UTF_8);
                batch = JsonParser.parseString(json);
            } catch (RuntimeException e) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            String signature = exchange.getRequestHeaders().getFirst("signature");
            if (signature == null || !signature.equals(signatureOf(json)) || !batch.isJsonObject()) {
                exchange.sendResponseHeaders(403, -1);
                return;
            }
            synchronized (AnalyticsHandler.class) {
                accepted.add(batch.getAsJsonObject());
            }
            exchange.sendResponseHeaders(204, -1);
        } finally {
            exchange.close();
        }
    }

    private static String signatureOf(String json) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(json.getBytes(StandardCharsets.UTF_8));
            return new StringBuilder(String.format("%032x", new BigInteger(1, digest))).reverse().toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
