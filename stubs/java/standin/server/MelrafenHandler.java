/*
 * Stand-in for the melrafen task wall's server (not the real service): its task list, the user's
 * pending and completed tasks, the package upload and the click link that redirects to the
 * task's store page, worked out from stubs/data/melrafen.json and what the app sends.
 * Images named in the data (relative to /melrafen/) are served as solid placeholder squares.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public final class MelrafenHandler implements HttpHandler {

    private static final String API = "/melrafen/api/v1/sdk/";

    private final JsonObject data;
    /** Packages each user's device last reported, by userId. */
    private final Map<String, Set<String>> packages = new HashMap<>();

    public MelrafenHandler(Properties settings) throws IOException {
        String dataFile = settings.getProperty("melrafen.data_file", "stubs/data/melrafen.json");
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/melrafen/img/")) {
                image(ex, path);
            } else if (path.equals(API + "click")) {
                click(ex);
            } else if ("POST".equals(ex.getRequestMethod()) && path.startsWith(API)) {
                JsonObject body = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8))
                        .getAsJsonObject();
                String call = path.substring(API.length());
                JsonObject ids = call.equals("packages") ? body.getAsJsonObject("deviceInfo") : body;
                if (!knownApp(ids, ex.getRequestHeaders().getFirst("packageName"))) {
                    send(ex, 401, message("Unknown app or account"));
                    return;
                }
                String userId = ids.get("userId").getAsString();
                switch (call) {
                    case "packages": send(ex, 200, savePackages(userId, body.getAsJsonArray("packages"))); break;
                    case "tasks": send(ex, 200, tasks(userId, base(ex))); break;
                    case "pending": send(ex, 200, progress(userId, "pending", "coinsPending", "tasksPending", base(ex))); break;
                    case "completed": send(ex, 200, progress(userId, "completed", "coinsEarned", "tasksCompleted", base(ex))); break;
                    default: send(ex, 404, message("No such call"));
                }
            } else {
                send(ex, 404, message("Not found"));
            }
        } catch (RuntimeException e) {
            send(ex, 400, message("Bad request: " + e.getMessage()));
        }
    }

    private boolean knownApp(JsonObject ids, String packageName) {
        for (JsonElement e : data.getAsJsonArray("apps")) {
            JsonObject app = e.getAsJsonObject();
            if (app.get("appId").getAsString().equals(ids.get("appId").getAsString())
                    && (!ids.has("accountId") || app.get("accountId").getAsString().equals(ids.get("accountId").getAsString()))
                    && (packageName == null || app.get("packageName").getAsString().equals(packageName))) {
                return true;
            }
        }
        return false;
    }

    private synchronized JsonObject savePackages(String userId, JsonArray list) {
        Set<String> set = new HashSet<>();
        for (JsonElement e : list) {
            set.add(e.getAsString());
        }
        packages.put(userId, set);
        JsonObject reply = message("Packages saved");
        reply.addProperty("count", set.size());
        return reply;
    }

    /** Active tasks, less those whose app the device already has and those the user completed. */
    private synchronized JsonObject tasks(String userId, String base) {
        Set<String> installed = packages.getOrDefault(userId, new HashSet<>());
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject();
            if (task.get("campaignStatus").getAsString().equals("active")
                    && !installed.contains(task.get("packageName").getAsString())
                    && !"completed".equals(status(userId, task.get("Id").getAsInt()))) {
                JsonObject copy = task.deepCopy();
                copy.addProperty("logo", base + task.get("logo").getAsString());
                list.add(copy);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("topBanner", base + data.get("topBanner").getAsString());
        reply.addProperty("currencyIcon", base + data.get("currencyIcon").getAsString());
        reply.add("data", list);
        return reply;
    }

    /** The user's tasks in one state, with their count and the sum of their rewards. */
    private synchronized JsonObject progress(String userId, String state, String coinsKey, String countKey, String base) {
        JsonArray rows = new JsonArray();
        int coins = 0;
        for (JsonElement e : data.getAsJsonArray("progress")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("userId").getAsString().equals(userId) && p.get("status").getAsString().equals(state)) {
                JsonObject task = task(p.get("taskId").getAsInt());
                JsonObject row = new JsonObject();
                row.addProperty("campaignName", task.get("campaginName").getAsString());
                row.addProperty("shortDescription", task.get("shortDescription").getAsString());
                row.addProperty("rewards", task.get("rewards").getAsInt());
                row.addProperty("logo", base + task.get("logo").getAsString());
                rows.add(row);
                coins += task.get("rewards").getAsInt();
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty(coinsKey, coins);
        reply.addProperty(countKey, rows.size());
        reply.add("data", rows);
        return reply;
    }

    /** A click starts the task for the user (it becomes pending) and redirects to its store page. */
    private void click(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        JsonObject ids = new JsonObject();
        ids.addProperty("appId", q.getOrDefault("appId", ""));
        ids.addProperty("accountId", q.getOrDefault("accountId", ""));
        JsonObject task;
        try {
            task = task(Integer.parseInt(q.getOrDefault("taskId", "")));
        } catch (NumberFormatException e) {
            task = null;
        }
        String userId = q.get("userId");
        if (!knownApp(ids, null) || task == null || userId == null || userId.isEmpty()) {
            send(ex, 404, message("Unknown task"));
            return;
        }
        synchronized (this) {
            if (status(userId, task.get("Id").getAsInt()) == null) {
                JsonObject p = new JsonObject();
                p.addProperty("userId", userId);
                p.addProperty("taskId", task.get("Id").getAsInt());
                p.addProperty("status", "pending");
                data.getAsJsonArray("progress").add(p);
            }
        }
        ex.getResponseHeaders().set("Location", task.get("taskLink").getAsString());
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    /** Images in the data are named relative to this context, on the host the app reached. */
    private static String base(HttpExchange ex) {
        return "http://" + ex.getRequestHeaders().getFirst("Host") + "/melrafen/";
    }

    private String status(String userId, int taskId) {
        for (JsonElement e : data.getAsJsonArray("progress")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("userId").getAsString().equals(userId) && p.get("taskId").getAsInt() == taskId) {
                return p.get("status").getAsString();
            }
        }
        return null;
    }

    private JsonObject task(int id) {
        for (JsonElement e : data.getAsJsonArray("tasks")) {
            if (e.getAsJsonObject().get("Id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void image(HttpExchange ex, String path) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
