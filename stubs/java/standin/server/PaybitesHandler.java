/*
 * Stand-in for the app's own server (the endpoints of app.elriro.earnreward.paybites.Api.ApiInterface),
 * not the real service. This class speaks the app's protocol: a POST to <base_url><PATH> carries the
 * form field "details" (hex of AES/CBC/NoPadding over space-padded JSON, or the plain JSON, as each
 * request class sends it; multipart for VOLVO and LEXUS, with an image part) and the headers Token
 * and Secret. The reply is {"encrypt": <hex>}: the JSON answer, zero-padded to whole blocks and
 * encrypted with the key and IV of build-settings.properties (app.aes_key, app.aes_iv), as
 * PB_EncryptionCipher.decrypt reads it. The work behind each endpoint is in PaybitesApi. Uploaded
 * images are kept in memory and served back under <base_url>uploads/<name>; the data's files
 * (stubs/data/files) under <base_url>files/<name>.
 */
package standin.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class PaybitesHandler implements HttpHandler {

    private final SecretKeySpec key;
    private final IvParameterSpec iv;
    private final PaybitesApi api;

    public PaybitesHandler(Properties settings) throws IOException {
        key = new SecretKeySpec(settings.getProperty("app.aes_key").getBytes(StandardCharsets.US_ASCII), "AES");
        iv = new IvParameterSpec(settings.getProperty("app.aes_iv").getBytes(StandardCharsets.US_ASCII));
        String dataFile = settings.getProperty("paybites.data_file", "stubs/data/paybites.json");
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        api = new PaybitesApi(data, settings.getProperty("app.base_url"));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String endpoint = path.substring(path.indexOf("/paybites/") + "/paybites/".length());
            if (endpoint.startsWith("uploads/")) {
                byte[] image = api.upload(endpoint.substring("uploads/".length()));
                send(exchange, image == null ? 404 : 200, "image/jpeg", image == null ? new byte[0] : image);
                return;
            }
            if (endpoint.startsWith("files/")) {
                // Files that the data names (images, the home's celebration animation), from stubs/data/files.
                java.io.File file = new java.io.File("stubs/data/files", endpoint.substring("files/".length()));
                send(exchange, file.isFile() ? 200 : 404, endpoint.endsWith(".png") ? "image/png" : "application/json",
                        file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod()) || !api.knows(endpoint)) {
                send(exchange, 404, "text/plain", ("no endpoint " + endpoint).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, byte[]> files = new HashMap<>();
            String details;
            if (contentType != null && contentType.startsWith("multipart/")) {
                Map<String, byte[]> parts = new HashMap<>();
                Map<String, String> fileNames = new HashMap<>();
                parseMultipart(body, contentType, parts, fileNames);
                byte[] d = parts.remove("details");
                details = d == null ? null : new String(d, StandardCharsets.UTF_8);
                for (Map.Entry<String, byte[]> part : parts.entrySet()) {
                    if (fileNames.containsKey(part.getKey()) && part.getValue().length > 0)
                        files.put(fileNames.get(part.getKey()), part.getValue());
                }
            } else {
                details = formField(new String(body, StandardCharsets.UTF_8), "details");
            }
            JsonObject request = readDetails(details);
            String token = exchange.getRequestHeaders().getFirst("Token");
            JsonObject answer = request == null
                    ? PaybitesApi.fail("0", "Invalid request.")
                    : api.answer(endpoint, token == null ? "" : token, request, files);
            JsonObject reply = new JsonObject();
            reply.addProperty("encrypt", encrypt(asciiJson(answer)));
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The "details" value is hex of the encrypted JSON, or the JSON itself. */
    private JsonObject readDetails(String details) {
        if (details == null || details.trim().isEmpty())
            return null;
        try {
            String json = details.trim();
            if (!json.startsWith("{"))
                json = decrypt(json);
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The app pads its plain text with spaces to whole 16-byte blocks before encrypting. */
    public String decrypt(String hex) throws Exception {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8).trim();
    }

    /**
     * The app cuts as many bytes from the end as the plain text holds zero bytes, so the answer is
     * padded with zero bytes only, and its text (plain ASCII JSON) holds none.
     */
    public String encrypt(String text) throws Exception {
        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        plain = Arrays.copyOf(plain, (plain.length + 15) / 16 * 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        StringBuilder sb = new StringBuilder();
        for (byte b : cipher.doFinal(plain))
            sb.append(String.format("%02x", b & 0xFF));
        return sb.toString();
    }

    /** JSON with every non-ASCII character escaped, so the app's default-charset decoding reads it the same. */
    private static String asciiJson(JsonObject answer) {
        String json = new GsonBuilder().disableHtmlEscaping().create().toJson(answer);
        StringBuilder sb = new StringBuilder(json.length());
        for (char c : json.toCharArray()) {
            if (c < 0x80) sb.append(c);
            else sb.append(String.format("\\u%04x", (int) c));
        }
        return sb.toString();
    }

    private static String formField(String body, String name) throws IOException {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name))
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
        }
        return null;
    }

    /** Splits a multipart/form-data body into its parts by name; file parts also give their file name. */
    private static void parseMultipart(byte[] body, String contentType, Map<String, byte[]> parts, Map<String, String> fileNames) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary="))
                boundary = p.substring("boundary=".length()).replace("\"", "");
        }
        if (boundary == null)
            return;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length;
            if (headerStart + 2 > body.length || (body[headerStart] == '-' && body[headerStart + 1] == '-'))
                break;
            headerStart += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headerStart);
            if (headerEnd < 0 || next < 0)
                break;
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next);
            String name = headerParam(headers, "name");
            if (name != null) {
                parts.put(name, content);
                String fileName = headerParam(headers, "filename");
                if (fileName != null)
                    fileNames.put(name, fileName);
            }
            start = next + 2;
        }
    }

    private static String headerParam(String headers, String param) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:"))
                continue;
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith(param + "=")) {
                    String v = p.substring(param.length() + 1);
                    return v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++)
                if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0)
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
