// Stand-in for Baidu OCR UI (com.baidu.ocr.ui.camera.CameraActivity): no camera. Its one button
// writes a plain grey JPEG to the "outputFilePath" extra and returns RESULT_OK; back cancels.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;

import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    /**
     * This stub never reads this extra, so every kind of card gets the same screen; Baidu's
     * activity picks the frame it shows from it.
     */
    public static final String KEY_CONTENT_TYPE = "contentType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button takePicture = new Button(this);
        takePicture.setText("拍照");
        takePicture.setOnClickListener(v -> takePicture());
        setContentView(takePicture);
    }

    private void takePicture() {
        Bitmap photo = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 80, out);
            setResult(RESULT_OK, getIntent());
        } catch (IOException | NullPointerException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
