/*
 * Shows a policy preview for the user to confirm, loaded from the content extra as either a URL or
 * inline HTML. Confirming captures the visible web view as a JPEG in the cache directory and
 * uploads it. The returned file URL is then recorded against the policy id, and the screen closes
 * with RESULT_OK. Any failure re-enables the button so the user can retry.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.utils.Logger;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.AppApi;
import com.quavoza.kingkongcar.api.FileApi;
import com.quavoza.kingkongcar.bean.AppFile;
import com.quavoza.network.beans.BaseResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.BaseObserver;
import com.quavoza.network.widget.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保单确认 (MyGuaranteeActivity, state 9001)：extras id = 保单 id，title = 产品名，content = 保单预览（网址或 HTML）。
 * 确认时把看到的保单存成图片上传，再以 updatePolicyImgByOrderId 记到保单上，成功后 RESULT_OK。
 */
public class MyGuaranteeWebViewActivity extends MvcActivity {

    private WebView webView;
    private View stvSubmit;
    private LoadingDialog loadingDialog;
    /**
     * The policy id from the extras; it is used both in the update call and in the snapshot's file
     * name.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_guarantee_web_view);
        id = getIntent().getStringExtra("id");
        String content = getIntent().getStringExtra("content");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadingDialog = new LoadingDialog(mContext);
        webView = findViewById(R.id.web_view);
        webView.setBackgroundColor(Color.WHITE);
        // Empty content leaves the page blank, though the confirm button still works and would
        // capture an empty white image.
        if (!TextUtils.isEmpty(content)) {
            // Any value beginning with http is loaded as an address, so both http and https links
            // take this path; anything else is treated as HTML markup.
            if (content.startsWith("http")) {
                webView.loadUrl(content);
            } else {
                webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            }
        }
        stvSubmit = findViewById(R.id.stv_submit);
        ((TextView) stvSubmit).setText("确认无误");
        stvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void onRetryBtnClick() {

    }

    private void submit() {
        File file;
        try {
            // The snapshot is taken before the button is disabled, so a failed save only shows a
            // toast and needs no reset.
            file = snapshot();
        } catch (IOException e) {
            Logger.e("MyGuaranteeWebViewActivity", "保存保单图片失败：" + e.getMessage());
            ToastUtils.show("确认失败，请重试");
            return;
        }
        // Disabled while the two requests run, so one tap cannot send two uploads; failed
        // re-enables it.
        stvSubmit.setEnabled(false);
        loadingDialog.setMessage("确认中...");
        loadingDialog.show();
        FileApi.getInstance().upFile(file, new BaseHttpObserver<BaseResultResponse<AppFile>>() {
            @Override
            protected void onSuccess(BaseResultResponse<AppFile> data) {
                // A reply that arrives without a transport error can still carry a failure code or
                // no result; the server's message is then shown.
                if (data.code != 200 || data.result == null) {
                    failed(data.message);
                    return;
                }
                // The upload's URL is recorded only after a successful upload, so the policy never
                // points at a missing file.
                AppApi.getInstance().updatePolicyImgByOrderId(id, data.result.getUrl(), new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        loadingDialog.dismiss();
                        ToastUtils.show("确认成功");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        // Errors pass null, so this method shows no toast for them.
                        failed(null);
                    }
                });
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable e) {
                failed(null);
            }
        });
    }

    /**
     * Restores the screen to its state before the tap, so the user can confirm again.
     */
    private void failed(String message) {
        loadingDialog.dismiss();
        stvSubmit.setEnabled(true);
        if (!TextUtils.isEmpty(message)) ToastUtils.show(message);
    }

    /**
     * 把显示的保单画成 jpg，放在缓存目录
     */
    private File snapshot() throws IOException {
        // The bitmap matches the view's size, so only what fits inside the view is captured.
        // Math.max keeps it at least 1 by 1, because a zero size, as before layout, makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, webView.getWidth()), Math.max(1, webView.getHeight()), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // RGB_565 has no alpha, so a white fill first stands in for any transparent part of the
        // page.
        canvas.drawColor(Color.WHITE);
        webView.draw(canvas);
        // One file per policy id, so a retry overwrites the earlier snapshot.
        File file = new File(getCacheDir(), "policy_" + id + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The stream is closed by try-with-resources even if compression throws; write errors
            // reach the caller as IOException.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
