/*
 * Stand-in server for the hosts the app talks to (Baidu AI aip.baidubce.com first; the pay, coin,
 * accounts, events and file hosts join it), on the JDK's HTTP server. Not the real services:
 * Baidu's token endpoint hands out a token, and the text-recognition endpoints decode the posted
 * image and hand it to Debian's tesseract, answering its lines in Baidu's `words_result` shape;
 * the card and ticket endpoints value their documented fields in order with those lines, and the
 * QR-code endpoint decodes the codes with ZXing; text and picture translation tag the text (for
 * pictures tesseract's) with the target language and paste back the posted image; object counting
 * (multi_object_detect) boxes the image's dark connected regions as its `result`; the eight
 * image-classify endpoints name the posted image's colour shares and size in their shapes;
 * doc_convert gives a task id, then Word and Excel links (Apache POI, from tesseract's lines),
 * table that xlsx in base64; file upload and preview page. The accounts login
 * (/api/v1/users/login) signs in a user named after the WeChat code it is sent, with an avatar PNG.
 * The pay, coin and events hosts (/api/v1/...) keep one user: registered on login, forgotten on
 * logout (a request then gets H3015), never paid (an order stays unpaid; only a test's own
 * markPaid() makes the user VIP; the mark is cleared when the server starts), with a coin balance
 * and a fixed SKU catalogue.
 * Run alone (`main`, prints its port) or in-process: start() takes a free port and points the
 * `scanner.host` system property at it, so every host the app names is this machine.
 */
package server;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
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
        System.clearProperty("scanner.paid"); // only a test's markPaid(), after the start, makes the user VIP
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "scanner-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", ScannerServer::handle);
        server.createContext("/download/", ScannerServer::download);
        server.createContext("/onlinePreview", ScannerServer::preview);
        server.createContext("/avatar/", ScannerServer::avatar);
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
            Map<String, String> params = new HashMap<>();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params = form(new String(body, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("application/json")) {
                JSONObject json = new JSONObject(new String(body, StandardCharsets.UTF_8));
                for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.put(key, json.optString(key));
                }
            } else if (type != null && type.startsWith("multipart/form-data")) {
                params = multipart(body, type.substring(type.indexOf("boundary=") + 9));
            }
            reply = answer(path, query, params).toString();
        } catch (Exception e) {
            reply = "{\"error_code\":282000,\"error_msg\":" + JSONObject.quote("internal error: " + e) + "}";
        }
        send(exchange, 200, "application/json;charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject answer(String path, Map<String, String> query, Map<String, String> params) throws Exception {
        if (path.equals("/api/v1/users/login")) return accountsLogin(query);
        if (path.startsWith("/api/v1/")) return pay(path.substring(8), params);
        if (path.equals("/oauth/2.0/token")) {
            // Any request to this path gets a fresh token. Unlike Baidu's token endpoint, no
            // client id, secret or grant type is checked. The token stays valid for the life of
            // the process whatever expires_in says.
            String token = "24." + Long.toHexString(System.nanoTime()) + ".2592000";
            tokens.add(token);
            return new JSONObject().put("access_token", token).put("expires_in", 2592000);
        }
        if (path.startsWith("/rest/2.0/") || path.startsWith("/file/2.0/") || path.startsWith("/rpc/2.0/")) {
            if (!tokens.contains(query.get("access_token"))) {
                return error(110, "Access token invalid or no longer valid");
            }
            String api = path.substring(path.lastIndexOf('/') + 1);
            if (path.endsWith("/texttrans/v1")) return translateText(params);
            switch (api) {
                case "general_basic": case "accurate_basic": case "webimage": case "handwriting": case "numbers":
                case "qrcode": case "idcard":
                case "vehicle_license": case "license_plate": case "bankcard": case "seal":
                case "medical_invoice": case "medical_detail": case "multiple_invoice":
                case "v1": // file/2.0/mt/pictrans/v1
                case "multi_object_detect":
                case "advanced_general": case "animal": case "plant": case "ingredient": case "dish":
                case "redwine": case "currency": case "landmark":
                    byte[] image = image(params);
                    if (image == null) return error(216200, "empty image");
                    BufferedImage picture = ImageIO.read(new java.io.ByteArrayInputStream(image));
                    if (picture == null) {
                        return error(216201, "image format error");
                    }
                    if (api.equals("multi_object_detect")) return objects(picture);
                    if (path.contains("/image-classify/")) return classify(api, params, picture);
                    if (api.equals("qrcode")) return codes(picture);
                    if (path.endsWith("/pictrans/v1")) return translatePicture(texts(tesseract(image)), params, image);
                    List<Map.Entry<String, int[]>> lines = tesseract(image);
                    if (FIELDS.containsKey(api)) return fields(api, texts(lines), picture);
                    return words(lines, api.equals("numbers"));
                case "table": case "request": case "get_request_result":
                    return document(api, params);
            }
        }
        if (path.equals("/file")) return upload(params);
        return error(3, "Unsupported openapi method");
    }

    private static boolean registered;
    private static long coins;
    private static int orders;

    /**
     * Makes the current user VIP: for tests only; nothing in the app calls it. A system property,
     * so that a test in any Robolectric sandbox (each loads its own copy of this class) reaches it.
     */
    public static void markPaid() {
        System.setProperty("scanner.paid", "true");
    }

    /** The pay server's reply: `message` (code 200, or 300 with H3015 for an unregistered device) and `data`. */
    private static JSONObject pay(String api, Map<String, String> params) throws Exception {
        if (api.equals("event")) return payReply(true, null);
        if (api.equals("user/logout")) {
            registered = false;
            System.clearProperty("scanner.paid");
            coins = 0;
            return payReply(true, null);
        }
        if (api.equals("user/login")) {
            registered = true;
            return payReply(true, new JSONObject());
        }
        if (!registered) {
            return new JSONObject().put("message", new JSONObject().put("code", 300).put("errorCode", "H3015").put("success", false));
        }
        boolean paid = Boolean.getBoolean("scanner.paid");
        switch (api) {
            case "user/info":
                return payReply(true, new JSONObject().put("isVip", paid).put("isRegistered", true));
            case "user/subscribe/info":
                return payReply(true, new JSONObject().put("status", paid ? 1 : 0).put("payChannel", -1).put("amount", 0).put("startTime", 0));
            case "sku/skuAll":
                return payReply(true, skus());
            case "sku/payment/pay":
                for (int i = 0; i < skus().length(); i++) {
                    JSONObject sku = skus().getJSONObject(i);
                    if (!sku.getString("skuId").equals(params.get("skuId"))) continue;
                    // The WeChat and Alipay parameters are fixed values and sign is the word
                    // unsigned, so a payment SDK cannot complete the order, and nothing here ever
                    // marks it paid.
                    String order = "P" + (++orders);
                    return payReply(true, new JSONObject().put("payOrderId", order).put("appId", "wx0000000000000000")
                            .put("partnerId", "1900000109").put("prepayId", "wx" + order).put("packageValue", "Sign=WXPay")
                            .put("nonceStr", Long.toHexString(System.nanoTime())).put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000))
                            .put("sign", "unsigned").put("aliPayParams", sku.getInt("channel") == 1 ? "out_trade_no=" + order + "&total_amount=" + sku.getLong("price") : ""));
                }
                return payReply(false, null);
            case "sku/payment/unsubscribe": case "vip/stop/time":
                return payReply(paid, null);
            case "vip/audit":
                return payReply(false, null);
            case "app/complaint/config":
                return payReply(true, new JSONObject().put("content", "会员问题请在“我的-联系客服”中反馈"));
            case "coin/getUserCoin":
                return payReply(true, new JSONObject().put("coin", coins));
            case "coin/add": case "coin/sub":
                long amount = Long.parseLong(params.getOrDefault("amount", "0"));
                if (api.equals("coin/sub") && amount > coins) return payReply(false, null);
                coins += api.equals("coin/add") ? amount : -amount;
                return payReply(true, new JSONObject().put("coin", coins));
        }
        if (api.startsWith("sku/payment/")) return payReply(true, new JSONObject().put("code", 0));
        return payReply(false, null);
    }

    private static JSONObject payReply(boolean success, Object data) throws Exception {
        JSONObject reply = new JSONObject().put("message", new JSONObject().put("code", 200).put("success", success));
        return data == null ? reply : reply.put("data", data);
    }

    /** The SKU catalogue: a year, a quarter and a month of VIP, by WeChat (channel 0) and by Alipay (1). */
    private static JSONArray skus() throws Exception {
        JSONArray skus = new JSONArray();
        String[] titles = {"年度会员", "季度会员", "月度会员"};
        long[] prices = {9800, 4800, 1800};
        int[] months = {12, 3, 1};
        for (int channel = 0; channel < 2; channel++) {
            for (int i = 0; i < titles.length; i++) {
                skus.put(new JSONObject().put("skuId", "vip" + months[i] + (channel == 0 ? "_wx" : "_ali")).put("channel", channel)
                        .put("title", titles[i]).put("price", prices[i]).put("strikeText", "￥" + prices[i] * 2 / 100)
                        .put("periodType", i).put("skuType", 2).put("periodPrice", prices[i]).put("totalPrice", prices[i])
                        .put("quantity", months[i]).put("sort", i));
            }
        }
        return skus;
    }

    /** A document conversion: tesseract's lines and the Word and Excel files built from them. */
    private static class Conversion {
        List<String> lines;
        String word, excel;
    }

    private static final Map<String, Conversion> conversions = new ConcurrentHashMap<>();
    /** Files served under /download/: converted documents and uploads. */
    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /**
     * Table recognition (an xlsx of the lines in base64 with return_excel), doc_convert's request (a task id)
     * and its result: links to the Word and Excel files; a task with no text fails (ret_code 4).
     */
    private static JSONObject document(String api, Map<String, String> params) throws Exception {
        JSONObject reply = new JSONObject().put("log_id", System.nanoTime());
        if (api.equals("get_request_result")) {
            Conversion task = conversions.get(params.getOrDefault("task_id", ""));
            if (task == null) return error(282004, "invalid task_id");
            JSONObject result = new JSONObject().put("task_id", params.get("task_id"));
            if (task.lines.isEmpty()) {
                result.put("ret_code", 4).put("ret_msg", "failed: no text recognised").put("percent", 0);
            } else {
                // A task is finished on its first query, with percent 100, where Baidu's
                // conversion first reports pending and running states. Tasks and their files stay
                // in memory for the life of the process.
                result.put("ret_code", 3).put("ret_msg", "success").put("percent", 100).put("result_data",
                        new JSONObject().put("word", download(task.word)).put("excel", download(task.excel)));
            }
            return reply.put("success", true).put("result", result);
        }
        byte[] image = image(params);
        if (image == null) return error(216200, "empty image");
        if (ImageIO.read(new java.io.ByteArrayInputStream(image)) == null) return error(216201, "image format error");
        List<String> lines = texts(tesseract(image));
        if (api.equals("table")) {
            if (lines.isEmpty()) return reply.put("table_num", 0);
            reply.put("table_num", 1);
            return "true".equals(params.get("return_excel"))
                    ? reply.put("excel_file", Base64.getEncoder().encodeToString(office(lines, false))) : reply;
        }
        Conversion task = new Conversion();
        task.lines = lines;
        String id = Long.toString(System.nanoTime());
        task.word = store(id + ".docx", office(lines, true));
        task.excel = store(id + ".xlsx", office(lines, false));
        conversions.put(id, task);
        return reply.put("success", true).put("result", new JSONObject().put("task_id", id));
    }

    /** The lines as a Word document (a paragraph each) or an Excel sheet (a row each, a cell per word). */
    private static byte[] office(List<String> lines, boolean word) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        if (word) {
            try (XWPFDocument document = new XWPFDocument()) {
                for (String line : lines) document.createParagraph().createRun().setText(line);
                document.write(out);
            }
        } else {
            try (XSSFWorkbook workbook = new XSSFWorkbook()) {
                Sheet sheet = workbook.createSheet("Sheet1");
                for (int i = 0; i < lines.size(); i++) {
                    Row row = sheet.createRow(i);
                    String[] cells = lines.get(i).split(" ");
                    for (int c = 0; c < cells.length; c++) row.createCell(c).setCellValue(cells[c]);
                }
                workbook.write(out);
            }
        }
        return out.toByteArray();
    }

    private static String store(String name, byte[] content) {
        files.put(name, content);
        return name;
    }

    private static String download(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/download/" + name;
    }

    /** The file host's upload: the posted `file` kept and its link answered as `sourceURl`. */
    private static JSONObject upload(Map<String, String> params) throws Exception {
        String file = params.get("file");
        if (file == null || file.isEmpty()) return new JSONObject().put("code", 400).put("msg", "no file").put("success", false).put("failure", true);
        byte[] content = Base64.getDecoder().decode(file);
        String name = System.nanoTime() + (new String(content, StandardCharsets.ISO_8859_1).contains("word/document.xml") ? ".docx" : ".xlsx");
        return new JSONObject().put("code", 0).put("msg", "success").put("success", true).put("failure", false)
                .put("content", new JSONObject().put("sourceURl", download(store(name, content))));
    }

    private static void download(HttpExchange exchange) throws IOException {
        byte[] file = files.get(exchange.getRequestURI().getPath().substring("/download/".length()));
        send(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
    }

    /** The accounts login: a WeChat code signs in the user computed from it (name and avatar link), no code is refused. */
    private static JSONObject accountsLogin(Map<String, String> query) throws Exception {
        String code = query.getOrDefault("code", "");
        if (code.isEmpty()) return new JSONObject().put("message", new JSONObject().put("code", 400).put("messageInfo", "invalid code"));
        // The id is the code's String hash as eight hex digits, so the same code always gives the
        // same name and avatar. For example, a hash of 0x1a2b3c4d gives the name suffix 1a2b and
        // the avatar /avatar/1a2b3c4d.png. The avatar's colour is the id's low 24 bits.
        String id = String.format("%08x", code.hashCode());
        return new JSONObject().put("message", new JSONObject().put("code", 200).put("serverTime", System.currentTimeMillis()))
                .put("result", new JSONObject().put("name", "微信用户" + id.substring(0, 4))
                        .put("avatar", "http://127.0.0.1:" + server.getAddress().getPort() + "/avatar/" + id + ".png"));
    }

    /** A user's avatar: a PNG in the colour of the id in its name. */
    private static void avatar(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        BufferedImage picture = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = picture.createGraphics();
        graphics.setColor(new java.awt.Color((int) Long.parseLong(path.substring(8, path.length() - 4), 16)));
        graphics.fillRect(0, 0, 96, 96);
        graphics.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        send(exchange, 200, "image/png", out.toByteArray());
    }

    /** The online preview page (onlinePreview?url=base64 of the file's link): the Word paragraphs or the Excel rows as HTML. */
    private static void preview(HttpExchange exchange) throws IOException {
        StringBuilder html = new StringBuilder("<html><body>");
        try {
            String link = new String(Base64.getMimeDecoder().decode(
                    form(exchange.getRequestURI().getRawQuery()).getOrDefault("url", "").replace(' ', '+')), StandardCharsets.UTF_8);
            byte[] file;
            try (InputStream in = new URL(link).openStream()) {
                file = in.readAllBytes();
            }
            if (new String(file, StandardCharsets.ISO_8859_1).contains("word/document.xml")) {
                try (XWPFDocument document = new XWPFDocument(new java.io.ByteArrayInputStream(file))) {
                    for (XWPFParagraph paragraph : document.getParagraphs()) html.append("<p>").append(escape(paragraph.getText())).append("</p>");
                }
            } else {
                try (XSSFWorkbook workbook = new XSSFWorkbook(new java.io.ByteArrayInputStream(file))) {
                    html.append("<table>");
                    for (Row row : workbook.getSheetAt(0)) {
                        html.append("<tr>");
                        for (Cell cell : row) html.append("<td>").append(escape(cell.toString())).append("</td>");
                        html.append("</tr>");
                    }
                    html.append("</table>");
                }
            }
            html.append("<a href=\"").append(escape(link)).append("\">download</a>");
        } catch (Exception e) {
            html.append("<p>").append(escape("preview failed: " + e)).append("</p>");
        }
        send(exchange, 200, "text/html;charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] out) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** The stand-in's translation: the text tagged with the target language. */
    private static String translate(String text, String to) {
        return "[" + to + "] " + text;
    }

    /** Text translation: each line of `q` and its translation. */
    private static JSONObject translateText(Map<String, String> params) throws Exception {
        String q = params.getOrDefault("q", "");
        if (q.trim().isEmpty()) return error(54000, "param q is empty");
        String to = params.getOrDefault("to", "zh");
        JSONArray pairs = new JSONArray();
        for (String line : q.split("\n")) {
            if (!line.trim().isEmpty()) pairs.put(new JSONObject().put("src", line).put("dst", translate(line, to)));
        }
        return new JSONObject().put("log_id", System.nanoTime()).put("result", new JSONObject()
                .put("from", params.getOrDefault("from", "auto")).put("to", to).put("trans_result", pairs));
    }

    /** Picture translation: tesseract's lines as the source, their translations, the posted image as the pasted one. */
    private static JSONObject translatePicture(List<String> lines, Map<String, String> params, byte[] image) throws Exception {
        String to = params.getOrDefault("to", "zh");
        JSONArray content = new JSONArray();
        StringBuilder src = new StringBuilder(), dst = new StringBuilder();
        for (String line : lines) {
            content.put(new JSONObject().put("src", line).put("dst", translate(line, to)));
            src.append(line).append('\n');
            dst.append(translate(line, to)).append('\n');
        }
        JSONObject data = new JSONObject().put("from", params.getOrDefault("from", "auto")).put("to", to)
                .put("content", content).put("sumSrc", src.toString().trim()).put("sumDst", dst.toString().trim())
                .put("pasteImg", "1".equals(params.get("paste")) ? Base64.getEncoder().encodeToString(image) : "");
        return new JSONObject().put("error_code", 0).put("error_msg", "success").put("data", data);
    }

    /** The fields of the card and ticket endpoints, valued in order by the lines tesseract reads. */
    private static final Map<String, String[]> FIELDS = Map.of(
            "idcard", new String[]{"姓名", "性别", "民族", "出生", "住址", "公民身份号码"},
            "vehicle_license", new String[]{"号牌号码", "车辆类型", "所有人", "住址", "使用性质", "品牌型号",
                    "车辆识别代号", "发动机号码", "注册日期", "发证日期", "发证单位"},
            "license_plate", new String[]{"number"},
            "bankcard", new String[]{"bank_card_number", "valid_date", "bank_name", "holder_name"},
            "seal", new String[]{"major"},
            "medical_invoice", new String[]{"HospitalName", "Name", "Sex", "InvoiceNum", "Date", "TotalAmount"},
            "medical_detail", new String[]{"HospitalName", "Name", "Sex", "InvoiceNum", "Date", "TotalAmount"},
            "multiple_invoice", new String[]{"InvoiceCode", "InvoiceNum", "InvoiceDate", "TotalAmount"});

    private static JSONObject fields(String api, List<String> lines, BufferedImage picture) throws Exception {
        String[] names = FIELDS.get(api);
        JSONObject fields = new JSONObject();
        // a ticket's first line names its type (e.g. "train ticket" -> train_ticket)
        int first = api.equals("multiple_invoice") ? 1 : 0;
        // Fields take lines strictly by position, where Baidu locates each field on the card
        // itself. With lines [A, B], an idcard gets A as the name and B as the sex, and every
        // later field gets an empty string. For multiple_invoice the first line is skipped because
        // it names the ticket type.
        for (int i = 0; i < names.length; i++) {
            String value = i + first < lines.size() ? lines.get(i + first) : "";
            if (api.startsWith("medical")) fields.put(names[i], new JSONObject().put("word_name", names[i]).put("word", value));
            else if (first == 1) fields.put(names[i], new JSONArray().put(new JSONObject().put("word", value)));
            else if (api.equals("idcard") || api.equals("vehicle_license")) fields.put(names[i], new JSONObject().put("words", value));
            else fields.put(names[i], value);
        }
        JSONObject reply = new JSONObject().put("log_id", System.nanoTime());
        switch (api) {
            case "license_plate":
                // The plate colour is the whole image's most common named colour, mapped to blue,
                // yellow or green and to white for any other, rather than a colour read from the
                // plate.
                fields.put("number", fields.getString("number").replace(" ", "")).put("color",
                        Map.of("蓝", "blue", "黄", "yellow", "绿", "green").getOrDefault(colours(picture).keySet().iterator().next(), "white"));
                return reply.put("words_result", fields);
            case "bankcard":
                fields.put("bank_card_number", fields.getString("bank_card_number").replaceAll("[^0-9 ]", "").trim());
                // The card type is 1 whenever any digit survives the filter and 0 otherwise.
                // Baidu's endpoint also answers 2 for a credit card, a value never given here.
                return reply.put("result", fields.put("bank_card_type", fields.getString("bank_card_number").isEmpty() ? 0 : 1));
            case "seal":
                JSONArray minor = new JSONArray();
                for (String line : lines.subList(Math.min(1, lines.size()), lines.size())) {
                    minor.put(new JSONObject().put("words", line).put("probability", 1));
                }
                // The seal type comes only from the picture's shape: a square image is a circle
                // seal and any other is a rectangle. Every probability is a fixed 1, and every
                // line after the first becomes a minor text.
                JSONObject seal = new JSONObject().put("major", new JSONObject().put("words", fields.getString("major")).put("probability", 1))
                        .put("minor", minor).put("type", picture.getWidth() == picture.getHeight() ? "circle" : "rectangle");
                return reply.put("result", new JSONArray().put(seal)).put("result_num", 1);
            case "multiple_invoice":
                String type = lines.isEmpty() ? "others" : lines.get(0).trim().toLowerCase().replace(' ', '_');
                return reply.put("words_result", new JSONArray().put(new JSONObject().put("type", type).put("probability", 1).put("result", fields)))
                        .put("words_result_num", 1);
            default:
                return reply.put("words_result", fields).put("words_result_num", fields.length());
        }
    }

    /** The QR and bar codes ZXing finds in the image. */
    private static JSONObject codes(BufferedImage picture) throws Exception {
        int w = picture.getWidth(), h = picture.getHeight();
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, picture.getRGB(0, 0, w, h, null, 0, w))));
        JSONArray codes = new JSONArray();
        try {
            for (Result code : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(bitmap)) {
                codes.put(new JSONObject().put("type", code.getBarcodeFormat().toString()).put("text", new JSONArray().put(code.getText())));
            }
        } catch (NotFoundException e) {
            // no code in the image: an empty list
        }
        return new JSONObject().put("log_id", System.nanoTime()).put("codes_result", codes);
    }

    private static JSONObject error(int code, String message) throws Exception {
        return new JSONObject().put("error_code", code).put("error_msg", message);
    }

    /** The posted image: the base64 `image` field; null when there is none. */
    private static byte[] image(Map<String, String> params) {
        String base64 = params.get("image");
        if (base64 == null || base64.isEmpty()) return null;
        try {
            return Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }

    /** Tesseract's lines of the image in page order: each line's words and its box, from the TSV output. */
    static List<Map.Entry<String, int[]>> tesseract(byte[] image) throws IOException, InterruptedException {
        File file = File.createTempFile("ocr", ".img");
        try {
            Files.write(file.toPath(), image);
            // This needs a tesseract binary on the PATH. Its stderr is discarded, so a missing
            // binary output or an unreadable image shows up only as no lines, and the endpoints
            // then answer empty results rather than an error.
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
            List<Map.Entry<String, int[]>> lines = new ArrayList<>();
            for (Map.Entry<String, StringBuilder> e : words.entrySet()) {
                lines.add(Map.entry(e.getValue().toString(), boxes.get(e.getKey())));
            }
            return lines;
        } finally {
            file.delete();
        }
    }

    /** The lines' texts, in page order. */
    private static List<String> texts(List<Map.Entry<String, int[]>> lines) {
        List<String> texts = new ArrayList<>();
        for (Map.Entry<String, int[]> line : lines) texts.add(line.getKey());
        return texts;
    }

    private static JSONObject words(List<Map.Entry<String, int[]>> lines, boolean digitsOnly) throws Exception {
        JSONArray result = new JSONArray();
        for (Map.Entry<String, int[]> line : lines) {
            // For numbers, every non-digit is stripped and lines left empty are dropped. Each
            // location is tesseract's box for the whole line, so words_result_num counts
            // recognised lines rather than Baidu's detections.
            String text = digitsOnly ? line.getKey().replaceAll("[^0-9]", "") : line.getKey();
            if (text.isEmpty()) continue;
            int[] box = line.getValue();
            result.put(new JSONObject().put("words", text).put("location", new JSONObject()
                    .put("left", box[0]).put("top", box[1]).put("width", box[2]).put("height", box[3])));
        }
        return new JSONObject().put("log_id", System.nanoTime()).put("words_result_num", result.length())
                .put("words_result", result);
    }

    /** The parts of a multipart form; a file part's bytes in base64. */
    private static Map<String, String> multipart(byte[] body, String boundary) {
        Map<String, String> map = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) continue;
            byte[] content = part.substring(split + 4, Math.max(split + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            map.put(name.group(1), part.substring(0, split).contains("filename=")
                    ? Base64.getEncoder().encodeToString(content) : new String(content, StandardCharsets.UTF_8));
        }
        return map;
    }

    /**
     * Objects are 8-connected regions of pixels with luminance under 128, found with an explicit
     * stack flood fill. A region with fewer pixels than a ten-thousandth of the image is dropped,
     * so a 1000×1000 image keeps regions of 100 pixels or more. The score is the region's share of
     * its bounding box, not a model confidence as Baidu gives.
     */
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

    /** Image classification: each endpoint's reply named from the posted image's size and colour shares. */
    private static JSONObject classify(String api, Map<String, String> params, BufferedImage picture) throws Exception {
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
        // Baike entries carry empty links and the colour description instead of encyclopedia text.
        // They go to the first baike_num items only, and ingredient never gets them.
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
