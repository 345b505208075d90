/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, not published; the real one needs its native
 * licence library): the same calls done as plain HTTP requests to the Baidu AI host's REST API.
 * The host is the JVM system property `scanner.host` when set (e.g. http://127.0.0.1:PORT),
 * otherwise https://aip.baidubce.com. The token is fetched from /oauth/2.0/token
 * (client_credentials); each recognition posts the Base64 image as a form to
 * /rest/2.0/ocr/v1/<api> with ?access_token=. Replies are handed to the listener on the main thread.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.sdk.model.RequestParams;
import com.baidu.ocr.sdk.model.ResponseResult;
import com.baidu.ocr.sdk.model.WordSimple;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OCR {
    private static final String DEFAULT_HOST = "https://aip.baidubce.com";
    private static volatile OCR instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "baidu-ocr");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile AccessToken accessToken;

    private OCR() {
    }

    public static OCR getInstance(Context context) {
        if (instance == null) {
            synchronized (OCR.class) {
                if (instance == null) {
                    instance = new OCR();
                }
            }
        }
        return instance;
    }

    static String host() {
        String host = System.getProperty("scanner.host");
        if (host == null || host.trim().isEmpty()) return DEFAULT_HOST;
        host = host.trim();
        while (host.endsWith("/")) host = host.substring(0, host.length() - 1);
        return host;
    }

    /** Gets the access token. */
    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        // The context is ignored here and in getInstance, and the token request carries no
        // credentials. The Baidu SDK instead reads its licence file through the context. So here a
        // token comes back only from a host that issues one for grant_type alone.
        executor.execute(() -> {
            try {
                deliver(listener, fetchToken());
            } catch (OCRError e) {
                deliverError(listener, e);
            }
        });
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        recognize("general_basic", params, listener, this::toGeneralResult);
    }

    public void recognizeWebimage(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        recognize("webimage", params, listener, this::toGeneralResult);
    }

    public void recoginzeWrittenText(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("handwriting", params, listener, json -> fill(new OcrResponseResult(), json));
    }

    public void recognizeQrcode(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("qrcode", params, listener, json -> fill(new OcrResponseResult(), json));
    }

    public void recognizeNumbers(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("numbers", params, listener, json -> fill(new OcrResponseResult(), json));
    }

    public void recognizeLicensePlate(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("license_plate", params, listener, json -> fill(new OcrResponseResult(), json));
    }

    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("vehicle_license", params, listener, json -> fill(new OcrResponseResult(), json));
    }

    public void recognizeIDCard(final IDCardParams params, OnResultListener<IDCardResult> listener) {
        params.putParam("id_card_side", params.getIdCardSide());
        recognize("idcard", params, listener, json -> fill(new IDCardResult(), json));
    }

    // ---------------------------------------------------------------- internals

    private interface Parser<T> {
        T parse(JSONObject json) throws Exception;
    }

    private <T> void recognize(final String api, final RequestParams params, final OnResultListener<T> listener, final Parser<T> parser) {
        executor.execute(() -> {
            try {
                AccessToken token = accessToken;
                if (token == null || token.hasExpired()) {
                    token = fetchToken();
                }
                StringBuilder form = new StringBuilder();
                File image = params.getImageFile();
                if (image != null) {
                    form.append("image=").append(URLEncoder.encode(Base64.encodeToString(readFile(image), Base64.NO_WRAP), "UTF-8"));
                }
                for (Map.Entry<String, String> e : params.getStringParams().entrySet()) {
                    if (form.length() > 0) form.append('&');
                    form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
                String url = host() + "/rest/2.0/ocr/v1/" + api + "?access_token=" + URLEncoder.encode(token.getAccessToken(), "UTF-8");
                JSONObject json = new JSONObject(post(url, form.toString()));
                if (json.has("error_code") && json.optInt("error_code") != 0) {
                    throw new OCRError(json.optInt("error_code"), json.optString("error_msg"));
                }
                deliver(listener, parser.parse(json));
            } catch (OCRError e) {
                deliverError(listener, e);
            } catch (IOException e) {
                deliverError(listener, new OCRError(OCRError.NETWORK_REQUEST_ERROR, "Network error: " + e.getMessage(), e));
            } catch (Exception e) {
                deliverError(listener, new OCRError(OCRError.SERVICE_DATA_ERROR, "Server illegal response: " + e, e));
            }
        });
    }

    private AccessToken fetchToken() throws OCRError {
        try {
            String body = post(host() + "/oauth/2.0/token", "grant_type=client_credentials");
            JSONObject json = new JSONObject(body);
            String token = json.optString("access_token", "");
            if (token.isEmpty()) {
                throw new OCRError(OCRError.ACCESS_TOKEN_DATA_ERROR,
                        json.optString("error_description", json.optString("error", "no access_token")));
            }
            AccessToken accessToken = new AccessToken();
            accessToken.setAccessToken(token);
            accessToken.setExpiresIn(json.optInt("expires_in", 0));
            this.accessToken = accessToken;
            return accessToken;
        } catch (OCRError e) {
            throw e;
        } catch (IOException e) {
            throw new OCRError(OCRError.NETWORK_REQUEST_ERROR, "Network error: " + e.getMessage(), e);
        } catch (Exception e) {
            throw new OCRError(OCRError.ACCESS_TOKEN_DATA_ERROR, "Token response error: " + e, e);
        }
    }

    private static String post(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) throw new IOException("HTTP " + code);
            try (InputStream stream = in) {
                return new String(readAll(stream), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static <T extends ResponseResult> T fill(T result, JSONObject json) {
        result.setJsonRes(json.toString());
        return result;
    }

    private GeneralResult toGeneralResult(JSONObject json) {
        GeneralResult result = fill(new GeneralResult(), json);
        List<WordSimple> words = new ArrayList<>();
        JSONArray array = json.optJSONArray("words_result");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) continue;
                WordSimple word = new WordSimple();
                word.setWords(item.optString("words"));
                words.add(word);
            }
        }
        result.setWordList(words);
        return result;
    }

    private <T> void deliver(final OnResultListener<T> listener, final T result) {
        if (listener != null) mainHandler.post(() -> listener.onResult(result));
    }

    private void deliverError(final OnResultListener<?> listener, final OCRError error) {
        if (listener != null) mainHandler.post(() -> listener.onError(error));
    }
}
