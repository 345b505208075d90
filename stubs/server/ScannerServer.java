/*
 * Stand-in server for the hosts the app talks to (Baidu AI aip.baidubce.com first; the pay, coin,
 * accounts, events and file hosts join it), on the JDK's HTTP server. Not the real services:
 * Baidu's token endpoint hands out a token, and the text-recognition endpoints decode the posted
 * image and hand it to Debian's tesseract, answering its lines in Baidu's `words_result` shape;
 * object counting (multi_object_detect) boxes the image's dark connected regions as its `result`.
 * Run alone (`main`, prints its port) or in-process: start() takes a free port and points the
 * `scanner.host` system property at it, so every host the app names is this machine.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class ScannerServer {
    private static HttpServer server;
    private static final Set<String> tokens = ConcurrentHashMap.newKeySet();

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** Starts the server once per JVM on a free port and sets `scanner.host`; returns the host URL. */
    public static synchronized String start() throws IOException {
        String host = System.getProperty("scanner.host");
        if (host != null && !host.isEmpty()) return host;
        host = "http://127.0.0.1:" + start(0);
        System.setProperty("scanner.host", host);
        return host;
    }

    private static int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "scanner-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", ScannerServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? form(new String(body, StandardCharsets.UTF_8)) : new HashMap<>();
            reply = answer(path, query, params).toString();
        } catch (Exception e) {
            reply = "{\"error_code\":282000,\"error_msg\":" + JSONObject.quote("internal error: " + e) + "}";
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static JSONObject answer(String path, Map<String, String> query, Map<String, String> params) throws Exception {
        if (path.equals("/oauth/2.0/token")) {
            String token = "24." + Long.toHexString(System.nanoTime()) + ".2592000";
            tokens.add(token);
            return new JSONObject().put("access_token", token).put("expires_in", 2592000);
        }
        if (path.startsWith("/rest/2.0/") || path.startsWith("/file/2.0/") || path.startsWith("/rpc/2.0/")) {
            if (!tokens.contains(query.get("access_token"))) {
                return error(110, "Access token invalid or no longer valid");
            }
            String api = path.substring(path.lastIndexOf('/') + 1);
            switch (api) {
                case "general_basic": case "accurate_basic": case "general": case "accurate":
                case "webimage": case "handwriting": case "numbers":
                    byte[] image = image(params);
                    if (image == null) return error(216200, "empty image");
                    if (ImageIO.read(new java.io.ByteArrayInputStream(image)) == null) {
                        return error(216201, "image format error");
                    }
                    return words(tesseract(image), api.equals("numbers"));
                case "multi_object_detect":
                    byte[] picture = image(params);
                    if (picture == null) return error(216200, "empty image");
                    BufferedImage decoded = ImageIO.read(new java.io.ByteArrayInputStream(picture));
                    if (decoded == null) return error(216201, "image format error");
                    return objects(decoded);
            }
        }
        return error(3, "Unsupported openapi method");
    }

    private static JSONObject error(int code, String message) throws Exception {
        return new JSONObject().put("error_code", code).put("error_msg", message);
    }

    /** The posted image: the base64 `image` field, else the file at `url`; null when neither. */
    private static byte[] image(Map<String, String> params) throws IOException {
        String base64 = params.get("image");
        if (base64 != null && !base64.isEmpty()) {
            try {
                return Base64.getMimeDecoder().decode(base64);
            } catch (IllegalArgumentException e) {
                return new byte[0];
            }
        }
        String url = params.get("url");
        if (url == null || url.isEmpty()) return null;
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Tesseract's lines of the image: each line's words and its box, from the TSV output. */
    static Map<String, int[]> tesseract(byte[] image) throws IOException, InterruptedException {
        File file = File.createTempFile("ocr", ".img");
        try {
            Files.write(file.toPath(), image);
            Process process = new ProcessBuilder("tesseract", file.getPath(), "stdout", "tsv")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String tsv = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            process.waitFor();
            Map<String, int[]> boxes = new LinkedHashMap<>();
            Map<String, StringBuilder> words = new LinkedHashMap<>();
            for (String row : tsv.split("\n")) {
                String[] f = row.split("\t", -1);
                if (f.length < 12 || !f[0].matches("\\d+")) continue;
                String line = f[2] + "." + f[3] + "." + f[4];
                if (f[0].equals("4")) {
                    boxes.put(line, new int[]{Integer.parseInt(f[6]), Integer.parseInt(f[7]),
                            Integer.parseInt(f[8]), Integer.parseInt(f[9])});
                } else if (f[0].equals("5") && !f[11].trim().isEmpty()) {
                    StringBuilder text = words.computeIfAbsent(line, k -> new StringBuilder());
                    if (text.length() > 0) text.append(' ');
                    text.append(f[11].trim());
                }
            }
            Map<String, int[]> lines = new LinkedHashMap<>();
            for (Map.Entry<String, StringBuilder> e : words.entrySet()) {
                lines.put(e.getValue().toString(), boxes.get(e.getKey()));
            }
            return lines;
        } finally {
            file.delete();
        }
    }

    private static JSONObject words(Map<String, int[]> lines, boolean digitsOnly) throws Exception {
        JSONArray result = new JSONArray();
        for (Map.Entry<String, int[]> line : lines.entrySet()) {
            String text = digitsOnly ? line.getKey().replaceAll("[^0-9]", "") : line.getKey();
            if (text.isEmpty()) continue;
            int[] box = line.getValue();
            result.put(new JSONObject().put("words", text).put("location", new JSONObject()
                    .put("left", box[0]).put("top", box[1]).put("width", box[2]).put("height", box[3])));
        }
        return new JSONObject().put("log_id", System.nanoTime()).put("words_result_num", result.length())
                .put("words_result", result);
    }

    private static JSONObject objects(BufferedImage image) throws Exception {
        int width = image.getWidth(), height = image.getHeight();
        boolean[] dark = new boolean[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = image.getRGB(x, y);
                int luminance = (299 * (rgb >> 16 & 0xff) + 587 * (rgb >> 8 & 0xff) + 114 * (rgb & 0xff)) / 1000;
                dark[y * width + x] = luminance < 128;
            }
        }
        JSONArray result = new JSONArray();
        int[] stack = new int[width * height];
        for (int start = 0; start < dark.length; start++) {
            if (!dark[start]) continue;
            dark[start] = false;
            int size = 0, area = 0;
            int left = width, top = height, right = -1, bottom = -1;
            stack[size++] = start;
            while (size > 0) {
                int pixel = stack[--size];
                int x = pixel % width, y = pixel / width;
                area++;
                left = Math.min(left, x); right = Math.max(right, x);
                top = Math.min(top, y); bottom = Math.max(bottom, y);
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int nx = x + dx, ny = y + dy;
                        if (nx < 0 || ny < 0 || nx >= width || ny >= height || !dark[ny * width + nx]) continue;
                        dark[ny * width + nx] = false;
                        stack[size++] = ny * width + nx;
                    }
                }
            }
            if ((long) area * 10000 < (long) width * height) continue;
            int boxWidth = right - left + 1, boxHeight = bottom - top + 1;
            result.put(new JSONObject().put("name", "物体").put("score", (double) area / (boxWidth * boxHeight))
                    .put("location", new JSONObject().put("left", left).put("top", top)
                            .put("width", boxWidth).put("height", boxHeight)));
        }
        return new JSONObject().put("log_id", System.nanoTime()).put("result", result);
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null) return map;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
