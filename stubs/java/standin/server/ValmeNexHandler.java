/*
 * Stand-in for the ValmeNex (Playtime) offer-wall server, not the real service. It serves the wall
 * page and takes the SDK's three posts (wall event, timed offer, action report) in the SDK's AES
 * protocol (app.storage.CryptoHelper: AES/CBC/NoPadding, hex; requests padded with spaces, replies
 * with zero bytes), with the key and IV of build-settings.properties. Offers come from
 * stubs/data/valmenex.json; each user's clicks, starts and rewards are kept in memory.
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
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ValmeNexHandler implements HttpHandler {

    /** One user's progress on one offer. */
    private static final class Progress {
        long clickedAt;
        String startedAt;
        boolean rewarded;
    }

    private final SecretKeySpec key;
    private final IvParameterSpec iv;
    private final JsonObject data;
    private final Map<String, Map<Integer, Progress>> progress = new HashMap<>();
    private final Map<String, Integer> points = new HashMap<>();

    public ValmeNexHandler(Properties settings) throws IOException {
        key = new SecretKeySpec(settings.getProperty("valmenex.aes_key").getBytes(StandardCharsets.UTF_8), "AES");
        iv = new IvParameterSpec(settings.getProperty("valmenex.aes_iv").getBytes(StandardCharsets.UTF_8));
        try (Reader in = Files.newBufferedReader(Paths.get("stubs/data/valmenex.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, JsonObject.class);
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/valmenex/".length());
            if (path.equals("offerwall") && ex.getRequestMethod().equals("GET")) {
                Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery());
                send(ex, 200, "text/html; charset=utf-8", wallPage(q.get("app_id"), q.get("user_id")));
                return;
            }
            if (!ex.getRequestMethod().equals("POST")) {
                send(ex, 404, "text/plain", "not found");
                return;
            }
            Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JsonObject payload = new Gson().fromJson(decrypt(form.get("details")), JsonObject.class);
            JsonObject reply;
            // The random number travels twice, inside the payload and plain; both must agree.
            if (!String.valueOf(payload.get("RANDOM").getAsInt()).equals(form.get("random"))) {
                reply = reply("0", "Invalid request");
            } else if (path.equals("offerwall/event")) {
                reply = wallEvent(form.get("user_id"), str(payload, "MNGREED"), str(payload, "ASWAED"),
                        str(payload, "CDSVFDS"), payload.get("YUJU89Y").getAsInt());
            } else if (path.equals("timed-offer")) {
                reply = timedOffer(form.get("user_id"), str(payload, "LNKUIO"), str(payload, "WSEDRG"),
                        str(payload, "GHJKAO"), payload.get("EDRFTGP").getAsInt());
            } else if (path.equals("action-report")) {
                reply = actionReport(form.get("user_id"), str(payload, "ASDFWQ"), str(payload, "THYJUJ"),
                        str(payload, "GBHNJF"), payload.get("QWERTFS").getAsInt());
            } else {
                send(ex, 404, "text/plain", "not found");
                return;
            }
            JsonObject body = new JsonObject();
            body.addProperty("encrypt", encrypt(reply.toString()));
            send(ex, 200, "application/json", body.toString());
        } catch (Exception e) {
            send(ex, 400, "text/plain", "bad request");
        }
    }

    private synchronized JsonObject wallEvent(String plainUser, String appId, String userId, String pkg, int offerId) {
        JsonObject offer = offer(offerId);
        if (!known(appId) || !userId.equals(plainUser)) {
            return reply("0", "Unknown app or user");
        }
        if (offer == null || !str(offer, "package_id").equals(pkg)) {
            return reply("0", "Offer not found");
        }
        Progress p = progressOf(userId).computeIfAbsent(offerId, id -> new Progress());
        p.clickedAt = System.currentTimeMillis();
        return reply("1", "Offer started: install and play to earn");
    }

    private synchronized JsonObject timedOffer(String plainUser, String appId, String userId, String pkg, int offerId) {
        JsonObject offer = offer(offerId);
        Progress p = progressOf(userId).get(offerId);
        if (!known(appId) || !userId.equals(plainUser) || offer == null || !str(offer, "package_id").equals(pkg)) {
            return reply("0", "Offer not found");
        }
        if (p == null) {
            return reply("0", "Offer was not clicked");
        }
        if (p.startedAt != null) {
            return reply("0", "Offer already started");
        }
        p.startedAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        JsonObject r = reply("1", "Timer started");
        r.addProperty("currentTime", p.startedAt);
        return r;
    }

    private synchronized JsonObject actionReport(String plainUser, String appId, String userId, String pkg, int conversionId) {
        if (!known(appId) || !userId.equals(plainUser)) {
            return reply("0", "Unknown app or user");
        }
        for (JsonElement e : data.getAsJsonArray("offers")) {
            JsonObject offer = e.getAsJsonObject();
            if (str(offer, "package_id").equals(pkg) && offer.get("conversion_id").getAsInt() == conversionId) {
                Progress p = progressOf(userId).get(offer.get("task_offer_id").getAsInt());
                if (p == null || p.startedAt == null) {
                    return reply("0", "Offer not started");
                }
                if (p.rewarded) {
                    return reply("0", "Already rewarded");
                }
                p.rewarded = true;
                points.merge(userId, offer.get("points").getAsInt(), Integer::sum);
                return reply("1", "Reward credited");
            }
        }
        return reply("0", "Offer not found");
    }

    private synchronized String wallPage(String appId, String userId) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>Playtime offers</title></head><body style=\"font-family:sans-serif;background:#f4f4f8;color:#222\">");
        if (appId == null || userId == null || !known(appId)) {
            return html.append("<p>Unknown app</p></body></html>").toString();
        }
        html.append("<h2>Playtime offers</h2><p>Points earned: ").append(points.getOrDefault(userId, 0)).append("</p>");
        for (JsonElement e : data.getAsJsonArray("offers")) {
            JsonObject offer = e.getAsJsonObject();
            Progress p = progressOf(userId).get(offer.get("task_offer_id").getAsInt());
            String state = p == null ? null : p.rewarded ? "Rewarded" : p.startedAt != null ? "Started" : "Clicked";
            html.append("<div style=\"background:#fff;margin:8px 0;padding:12px;border-radius:8px\"><b>")
                    .append(escape(str(offer, "task_offer_name"))).append("</b> &middot; ")
                    .append(offer.get("points").getAsInt()).append(" points<br>");
            if (state != null) {
                html.append("<span>").append(state).append("</span>");
            } else {
                html.append("<button onclick=\"PlaytimeWall.offerClicked(this.dataset.offer)\" data-offer=\"")
                        .append(escape(offer.toString())).append("\">Play</button>");
            }
            html.append("</div>");
        }
        return html.append("</body></html>").toString();
    }

    private Map<Integer, Progress> progressOf(String userId) {
        return progress.computeIfAbsent(userId, u -> new HashMap<>());
    }

    private JsonObject offer(int offerId) {
        for (JsonElement e : data.getAsJsonArray("offers")) {
            if (e.getAsJsonObject().get("task_offer_id").getAsInt() == offerId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean known(String appId) {
        JsonArray apps = data.getAsJsonArray("apps");
        for (JsonElement e : apps) {
            if (e.getAsString().equals(appId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject reply(String status, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        return r;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private String decrypt(String hex) throws Exception {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8).trim();
    }

    private String encrypt(String text) throws Exception {
        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        byte[] padded = new byte[(plain.length + 15) / 16 * 16];
        System.arraycopy(plain, 0, padded, 0, plain.length);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(padded)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> form = new HashMap<>();
        if (s == null) {
            return form;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
