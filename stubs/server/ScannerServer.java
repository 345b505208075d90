/*
 * Stand-in server for the hosts the app talks to (Baidu AI aip.baidubce.com first; the pay, coin,
 * accounts, events and file hosts join it), on the JDK's HTTP server. Not the real services:
 * Baidu's token endpoint hands out a token, and the text-recognition endpoints decode the posted
 * image and hand it to Debian's tesseract, answering its lines in Baidu's `words_result` shape;
 * the eight image-classify endpoints name the posted image's colour shares and size in their shapes.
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
                case "advanced_general": case "animal": case "plant": case "ingredient": case "dish":
                case "redwine": case "currency": case "landmark":
                    return classify(api, params);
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

    /** Image classification: each endpoint's reply named from the posted image's size and colour shares. */
    private static JSONObject classify(String api, Map<String, String> params) throws Exception {
        byte[] image = image(params);
        if (image == null) return error(216200, "empty image");
        BufferedImage picture = ImageIO.read(new java.io.ByteArrayInputStream(image));
        if (picture == null) return error(216201, "image format error");
        Map<String, Double> colours = colours(picture);
        String main = colours.keySet().iterator().next();
        String description = "一张" + picture.getWidth() + "×" + picture.getHeight() + "像素的图片，"
                + main + "色约占" + Math.round(colours.get(main) * 100) + "%。";
        JSONObject reply = new JSONObject().put("log_id", System.nanoTime());
        switch (api) {
            case "landmark":
                return reply.put("result", new JSONObject().put("landmark", main + "色建筑"));
            case "currency":
                return reply.put("result", new JSONObject().put("hasdetail", 0).put("currencyName", main + "色纸币")
                        .put("currencyCode", "XXX").put("currencyDenomination", "").put("year", "").put("facade", 0));
            case "redwine":
                return reply.put("result", new JSONObject().put("hasdetail", 1).put("wineNameCn", main + "色葡萄酒")
                        .put("classifyByColor", main.equals("红") || main.equals("紫") ? "红葡萄酒" : "白葡萄酒")
                        .put("description", description));
        }
        String kind = Map.of("advanced_general", "图像", "animal", "动物", "plant", "植物",
                "ingredient", "果蔬", "dish", "菜品").get(api);
        String baikeNum = params.get("baike_num");
        int baike = api.equals("ingredient") || baikeNum == null || !baikeNum.matches("\\d+") ? 0 : Integer.parseInt(baikeNum);
        JSONArray result = new JSONArray();
        for (Map.Entry<String, Double> colour : colours.entrySet()) {
            double score = Math.round(colour.getValue() * 1000) / 1000.0;
            JSONObject item = api.equals("dish")
                    ? new JSONObject().put("name", colour.getKey() + "色" + kind).put("probability", score)
                            .put("has_calorie", true).put("calorie", 50 + Math.round(score * 400))
                    : new JSONObject().put(api.equals("advanced_general") ? "keyword" : "name", colour.getKey() + "色" + kind)
                            .put("score", score);
            if (api.equals("advanced_general")) item.put("root", "图像-颜色");
            if (result.length() < baike) {
                item.put("baike_info", new JSONObject().put("baike_url", "").put("image_url", "").put("description", description));
            }
            result.put(item);
        }
        return reply.put("result_num", result.length()).put("result", result);
    }

    /** The share of each named colour among the image's pixels (sampled on a grid), largest first. */
    static Map<String, Double> colours(BufferedImage picture) {
        int step = Math.max(1, (int) Math.sqrt((double) picture.getWidth() * picture.getHeight() / 40000));
        Map<String, Integer> counts = new HashMap<>();
        int total = 0;
        for (int y = 0; y < picture.getHeight(); y += step) {
            for (int x = 0; x < picture.getWidth(); x += step) {
                int rgb = picture.getRGB(x, y);
                float[] hsb = java.awt.Color.RGBtoHSB(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255, null);
                counts.merge(colourName(hsb[0] * 360, hsb[1], hsb[2]), 1, Integer::sum);
                total++;
            }
        }
        Map<String, Double> shares = new LinkedHashMap<>();
        int all = total;
        counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .forEach(e -> shares.put(e.getKey(), e.getValue() / (double) all));
        return shares;
    }

    private static String colourName(float hue, float saturation, float brightness) {
        if (brightness < 0.2f) return "黑";
        if (saturation < 0.15f) return brightness > 0.85f ? "白" : "灰";
        if (hue < 15 || hue >= 345) return "红";
        if (hue < 45) return "橙";
        if (hue < 70) return "黄";
        if (hue < 160) return "绿";
        if (hue < 200) return "青";
        if (hue < 260) return "蓝";
        return "紫";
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
