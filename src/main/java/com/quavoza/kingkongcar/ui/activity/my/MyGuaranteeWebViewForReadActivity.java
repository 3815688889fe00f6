/*
 * Shows a service agreement attached to an order and records that the user has read it. The
 * MyReadServiceProtocol object arrives under the extra key url, and its annexUrl is loaded into a
 * web view that reuses the policy preview layout. Tapping the button reports the order and annex
 * ids to the server and closes on success.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.AppApi;
import com.quavoza.kingkongcar.bean.MyReadServiceProtocol;
import com.quavoza.network.beans.BaseResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.ProgressObserver;

/**
 * 阅读服务协议 (MainActivity 的未读协议弹窗)：extra "url" 是 MyReadServiceProtocol（Parcelable），
 * 显示它的 annexUrl；点"我已阅读"后 updateReadOrderAnnexByOrderId 记为已读并关闭。
 */
public class MyGuaranteeWebViewForReadActivity extends MvcActivity {

    /**
     * May be null when the extra is missing; both the page load and the button check for that.
     */
    private MyReadServiceProtocol protocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_guarantee_web_view);
        // Despite the key name, the extra holds the whole Parcelable protocol, not a plain
        // address.
        protocol = getIntent().getParcelableExtra("url");
        ((TextView) findViewById(R.id.tv_title)).setText("服务协议");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.web_view);
        webView.setBackgroundColor(Color.WHITE);
        // Without a protocol or annex address the page stays blank.
        if (protocol != null && !TextUtils.isEmpty(protocol.getAnnexUrl())) {
            webView.loadUrl(protocol.getAnnexUrl());
        }
        TextView stvSubmit = findViewById(R.id.stv_submit);
        stvSubmit.setText("我已阅读");
        stvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no protocol there is nothing to record, so the button only closes the
                // screen.
                if (protocol == null) {
                    finish();
                    return;
                }
                AppApi.getInstance().updateReadOrderAnnexByOrderId(protocol.getOrderId(), protocol.getProductAnnexId(),
                        new ProgressObserver<BaseResponse>("提交中...", 500L) {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                // The toast shows the server's own message, which may be empty.
                                ToastUtils.show(response.message);
                                finish();
                            }

                            // On error the screen stays open, so the user can tap again to retry.
                            @Override
                            public void onError(ExceptionHandle.ResponseThrowable e) {

                            }
                        });
            }
        });
    }

    @Override
    protected void onRetryBtnClick() {

    }
}
