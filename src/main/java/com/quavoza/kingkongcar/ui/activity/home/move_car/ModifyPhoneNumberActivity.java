/*
 * Lets the user change the contact number for a move-car code by SMS. The number arrives prefilled
 * from the phoneNumber extra; a send asks the server for a code and starts a 60-second lockout of
 * the send button. Commit verifies number and code with the server and, on success, returns both
 * to the caller.
 */
package com.quavoza.kingkongcar.ui.activity.home.move_car;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.kingkongcar.api.NoLoginApi;
import com.quavoza.kingkongcar.databinding.ActivityHomeMoveCarModifyPhoneNumberBinding;
import com.quavoza.network.beans.BaseResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.ProgressObserver;

/**
 * 修改挪车手机号：验证短信验证码后返回 phoneNumber 和 shortMsg
 */
public class ModifyPhoneNumberActivity extends MvcActivity implements View.OnClickListener {

    private ActivityHomeMoveCarModifyPhoneNumberBinding viewBinding;

    /**
     * Kept so onDestroy can stop ticks that would otherwise update the button after the screen is
     * gone.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewBinding = ActivityHomeMoveCarModifyPhoneNumberBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        viewBinding.etPhoneNumber.setText(getIntent().getStringExtra("phoneNumber"));

        viewBinding.ivEditTextClear.setOnClickListener(this);
        viewBinding.btnSendCode.setOnClickListener(this);
        viewBinding.btnCommit.setOnClickListener(this);
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    public void onClick(View v) {
        // Trimmed before the checks, so surrounding spaces do not count toward the 11 characters.
        final String phone = viewBinding.etPhoneNumber.getText().toString().trim();
        if (v == viewBinding.ivEditTextClear) {
            viewBinding.etPhoneNumber.setText("");
        } else if (v == viewBinding.btnSendCode) {
            // The only check is the length: any 11 characters pass, digits or not.
            if (phone.length() != 11) {
                ToastUtils.show("请输入正确的手机号");
                return;
            }
            NoLoginApi.getInstance().sendShortMsg(phone, new ProgressObserver<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    ToastUtils.show("验证码已发送");
                    // The countdown starts only after the server accepts, so a failed send leaves
                    // the button ready for another try.
                    startCountDown();
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {

                }
            });
        } else if (v == viewBinding.btnCommit) {
            final String code = viewBinding.etCode.getText().toString().trim();
            // The same length check runs again, because the number can be edited after the code
            // was sent.
            if (phone.length() != 11) {
                ToastUtils.show("请输入正确的手机号");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show("请输入验证码");
                return;
            }
            // Nothing is returned unless the server confirms the code; on error the screen stays
            // open.
            NoLoginApi.getInstance().verShortMsg(phone, code, new ProgressObserver<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    // The verified code goes back with the number; the save or update sends it.
                    setResult(RESULT_OK, new Intent().putExtra("phoneNumber", phone).putExtra("shortMsg", code));
                    finish();
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {

                }
            });
        }
    }

    /** The send button waits 60 s before another code can be asked for. */
    private void startCountDown() {
        // Disabled for the whole countdown, so a new countdown cannot start while one is running.
        viewBinding.btnSendCode.setEnabled(false);
        countDownTimer = new CountDownTimer(60 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds by integer division: with 59,500 ms left the button shows 59s.
                viewBinding.btnSendCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                viewBinding.btnSendCode.setEnabled(true);
                // On finish the button is enabled again and its label changes, so a new code can
                // be requested.
                viewBinding.btnSendCode.setText("重新获取");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever sent, hence the check.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
