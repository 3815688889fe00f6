// Stand-in for Baidu OCR SDK (com.baidu.ocr.sdk.OCR): talks to the OCR host the app names
// (Domain.BASE_URL_BAI_DU_OCR) as the SDK does: initAccessToken gets a client-credentials token from
// oauth/2.0/token (client id = the app's package), recognizeVehicleLicense posts the image (Base64)
// with that token to rest/2.0/ocr/v1/vehicle_license. Answers come on the main thread; an answer
// with "error_code" (or no token) is an OCRError.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.quavoza.network.Domain;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;

public class OCR {
    private static OCR instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile AccessToken token;

    private OCR(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR(context);
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        String form = "grant_type=client_credentials&client_id=" + encode(context.getPackageName())
                + "&client_secret=" + encode("license");
        new Thread(() -> {
            try {
                JSONObject answer = post("oauth/2.0/token", form);
                if (!answer.has("access_token")) {
                    throw new OCRError(110, answer.optString("error_description", "no access token"));
                }
                AccessToken result = new AccessToken(answer.getString("access_token"));
                token = result;
                handler.post(() -> listener.onResult(result));
            } catch (Exception e) {
                handler.post(() -> listener.onError(error(e)));
            }
        }, "ocr-token").start();
    }

    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        File image = params.getImageFile();
        AccessToken current = token;
        new Thread(() -> {
            try {
                if (current == null) {
                    throw new OCRError(110, "Access token invalid or no longer valid");
                }
                String base64 = image == null || !image.isFile() ? ""
                        : Base64.encodeToString(Files.readAllBytes(image.toPath()), Base64.NO_WRAP);
                JSONObject answer = post("rest/2.0/ocr/v1/vehicle_license?access_token=" + encode(current.getAccessToken()),
                        "image=" + encode(base64));
                if (answer.has("error_code")) {
                    throw new OCRError(answer.getInt("error_code"), answer.optString("error_msg"));
                }
                handler.post(() -> listener.onResult(new OcrResponseResult(answer.toString())));
            } catch (Exception e) {
                handler.post(() -> listener.onError(error(e)));
            }
        }, "ocr-recognize").start();
    }

    public void release() {
        token = null;
    }

    private static JSONObject post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(Domain.BASE_URL_BAI_DU_OCR + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return new JSONObject(bytes.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }

    private static OCRError error(Exception e) {
        return e instanceof OCRError ? (OCRError) e : new OCRError(283504, "network error: " + e);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
