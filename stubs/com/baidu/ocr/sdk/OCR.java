// Stand-in for Baidu OCR SDK (com.baidu.ocr.sdk.OCR), in the one form the app initialises it: from a
// licence file (aip.license in the app's assets) that the SDK checks against Baidu. The tree holds no
// licence file, so initAccessToken answers the SDK's error 283503 (and a licence, were there one, could
// not be checked here: 283501). Without a token recognizeVehicleLicense answers the SDK's error 110.
// Answers come on the main thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.IOException;
import java.io.InputStream;

public class OCR {
    private static OCR instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        OCRError error = licenceExists(context)
                ? new OCRError(283501, "License file check error")
                : new OCRError(283503, "License file not exists");
        handler.post(() -> listener.onError(error));
    }

    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        handler.post(() -> listener.onError(new OCRError(110, "Access token invalid or no longer valid")));
    }

    public void release() {
    }

    private static boolean licenceExists(Context context) {
        try (InputStream in = context.getAssets().open("aip.license")) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
