package app.dvr.helper;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a file to the camera (firmware) as a multipart POST, blocking; the caller runs it off
 * the main thread and learns the result through ProgressCallback.onResult.
 */
public class ProgressHelper {

    public interface ProgressCallback {
        void onResult(boolean success);
    }

    public static void uploadFile(File file, String url, ProgressCallback callback) {
        boolean ok = false;
        try {
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                    .build();
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute()) {
                ok = response.isSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onResult(ok);
        }
    }
}
