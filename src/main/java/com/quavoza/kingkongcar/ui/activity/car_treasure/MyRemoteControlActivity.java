/*
 * Remote lock and unlock screen for one device, whose serial number arrives in the "deviceNumber"
 * intent extra. Each lock or unlock tap opens a popup asking for six zeros. Only an exact "000000"
 * passes its code to command, which shows a loading dialog, sends the request and reports the
 * result in a toast.
 */
package com.quavoza.kingkongcar.ui.activity.car_treasure;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.widget.PopupEditTextView;
import com.quavoza.network.beans.BaseResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseObserver;
import com.quavoza.network.widget.LoadingDialog;

/**
 *
 * 我的车宝 远程开锁/解锁
 */
public class MyRemoteControlActivity extends MvcActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.iv_lock)
    SuperTextView ivLock;
    @BindView(R.id.iv_unlock)
    SuperTextView ivUnlock;

    /**
     * Shared by both operations; its message is reset on every command before it is shown.
     */
    LoadingDialog loadingDialog;
    private String deviceNumber;//车宝序列号


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_baby_remote_control);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(mContext);
        // Read once at creation; if the extra is missing the value stays null and is passed to the
        // API as is.
        deviceNumber = getIntent().getStringExtra("deviceNumber");
    }

    @Override
    protected void onRetryBtnClick() {
    }

    @OnClick({R.id.iv_back, R.id.iv_lock, R.id.iv_unlock})
    public void onViewClicked(View view) {
        // Click wiring for these three ids comes from the view binding, which calls this method
        // with the clicked view.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_lock://锁定
                PopupEditTextView popupEditTextView = new PopupEditTextView(mContext, "确认操作\n\n请输入6个0", null, new PopupEditTextView.onContentListener() {
                    @Override
                    public void onContent(String content) {
                        // The literal is compared first, so a null or otherwise wrong entry only
                        // shows the hint toast and sends no command.
                        if ("000000".equals(content)) {
                            command("2");
                        } else {
                            ToastUtils.show("请输入6个0,确认操作");
                        }
                    }
                });
                popupEditTextView.showPopupWindow();
                break;
            case R.id.iv_unlock://解锁
                PopupEditTextView popupEditTextUnLockView = new PopupEditTextView(mContext, "确认操作\n\n请输入6个0", null, new PopupEditTextView.onContentListener() {
                    @Override
                    public void onContent(String content) {
                        // Unlock uses the same six-zero check as lock; only the command code
                        // passed on differs ("1" here, "2" for lock).
                        if ("000000".equals(content)) {
                            command("1");
                        } else {
                            ToastUtils.show("请输入6个0,确认操作");
                        }
                    }
                });
                popupEditTextUnLockView.showPopupWindow();
                break;
        }
    }

    /**
     * command: 1-解锁；2-锁定；
     */
    private void command(final String command) {
        // The loading text is picked from the code: "1" gets the unlocking text and any other
        // value the locking text.
        loadingDialog.setMessage(command.equals("1") ? "解锁中..." : "锁定中...");
        loadingDialog.show();
        MyCarApi.getInstance().eqCommand(command, deviceNumber, new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The dialog is dismissed before the toast on both success and error, so it never
                // stays open after a response. Codes other than "1" or "2" get no toast.
                loadingDialog.dismiss();
                if (command.equals("1")) {
                    ToastUtils.show("解锁成功");
                } else if (command.equals("2")) {
                    ToastUtils.show("锁定成功");
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                loadingDialog.dismiss();
                if (command.equals("1")) {
                    ToastUtils.show("解锁失败");
                } else if (command.equals("2")) {
                    ToastUtils.show("锁定失败");
                }
            }
        });
    }
}
