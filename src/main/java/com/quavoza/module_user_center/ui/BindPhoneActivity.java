/*
 * Lets a user link a phone number to a WeChat login, using the openId and wxName passed in the
 * launching Intent. The phone field groups digits as they are typed. The send-code button checks
 * the number and asks the view model for an SMS code. The view model answers through getKaptcha,
 * which starts a countdown on that button. Commit sends openId, phone, code and wxName to the view
 * model, and on bindSuccess the returned user is stored, a login broadcast goes out and the screen
 * closes with RESULT_OK.
 */
package com.quavoza.module_user_center.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvvmActivity;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.utils.RegexUtils;
import com.quavoza.module_user_center.R;
import com.quavoza.module_user_center.databinding.ActivityBindPhone1Binding;
import com.quavoza.module_user_center.viewmodel.BindPhoneViewModel;
import com.quavoza.network.widget.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class BindPhoneActivity extends MvvmActivity<ActivityBindPhone1Binding, BindPhoneViewModel>
        implements BindPhoneViewModel.IMainView {
    private LoadingDialog loadingDialog;
    private String openId;
    private String wxName;
    /**
     * Handle to the running countdown, kept so onDestroy can stop it. It is overwritten each time
     * a new countdown starts.
     */
    private Disposable countdownDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone_1;
    }

    @Override
    protected BindPhoneViewModel getViewModel() {
        return new BindPhoneViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read once here and passed unchanged to bind. If the Intent lacks them
        // they are null.
        openId = getIntent().getStringExtra("openId");
        wxName = getIntent().getStringExtra("wxName");
        loadingDialog = new LoadingDialog(this);
        viewDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewDataBinding.etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count == 1 means a single character was just typed, so deletes and pastes are
                // never reformatted. The call to setText below replaces the whole text, which
                // fires this method again with count 4 or 9. That inner call does not match, so
                // there is no loop.
                if (count == 1) {
                    int length = s.toString().length();
                    // Typing the 3rd and then the 8th digit appends a space, so "13812345678"
                    // displays as "138 1234 5678". The send-code and commit handlers remove these
                    // spaces again.
                    if (length == 3 || length == 8) {
                        viewDataBinding.etPhoneNumber.setText(s + " ");
                        // setText moves the cursor to the start, so it is put back at the end to
                        // let typing continue.
                        viewDataBinding.etPhoneNumber.setSelection(viewDataBinding.etPhoneNumber.getText().toString().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        viewDataBinding.ivEditTextClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewDataBinding.etPhoneNumber.setText("");
            }
        });
        viewDataBinding.tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBroadcast(new Intent("com.quavoza.kingkongcar.LOOK_SERVICE_AGREEMENT"));
            }
        });
        viewDataBinding.tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBroadcast(new Intent("com.quavoza.kingkongcar.LOOK_PRIVACY"));
            }
        });
        viewDataBinding.btnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces added by the formatter are removed before checking, so the 11 digits
                // reach the regex and the view model.
                String phone = viewDataBinding.etPhoneNumber.getText().toString().trim().replaceAll(" ", "");
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(viewDataBinding.etPhoneNumber.getHint().toString());
                    return;
                }
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.show(R.string.phone_error);
                    return;
                }
                // Stays on screen until getKaptcha dismisses it, whether the request succeeded or
                // not.
                loadingDialog.show();
                viewModel.sendLoginShortMsg(phone);
            }
        });
        viewDataBinding.btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the phone is only checked for being non-empty; the mobile regex is applied
                // only in the send-code handler.
                String phone = viewDataBinding.etPhoneNumber.getText().toString().trim().replaceAll(" ", "");
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(viewDataBinding.etPhoneNumber.getHint().toString());
                    return;
                }

                String code = viewDataBinding.etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(viewDataBinding.etCode.getHint().toString());
                    return;
                }
                viewModel.bind(openId, phone, code, wxName);
            }
        });
    }

    private void startTime(Button tvGetCode) {
            // interval emits 0, 1, 2… starting immediately, take(59) keeps 0..58, and map turns
            // them into 60 down to 2. The button therefore reads 60s, 59s … 2s, then onComplete
            // enables it again and restores the send-code label.
            Observable.interval(0, 1, TimeUnit.SECONDS).take(59).map(aLong -> 60 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> tvGetCode.setEnabled(false))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;

                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvGetCode.setText("剩余" + aLong + "秒");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        tvGetCode.setEnabled(true);
                        tvGetCode.setText("发送验证码");
                    }
                });
    }

    @Override
    public void getKaptcha(boolean isSuccess) {
        // Runs for both outcomes, so the dialog opened by the send-code click is always closed.
        // The countdown starts only on success.
        loadingDialog.dismiss();
        if (isSuccess) {
            startTime(viewDataBinding.btnSendCode);
        }
    }

    @Override
    public void bindSuccess(User user) {
        // The user is saved before the broadcast, so listeners of login_success can already read
        // it from UserDB.
        UserDB.getInstance().saveUser(user);
        sendBroadcast(new Intent("com.quavoza.kingkongcar.login_success"));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops a countdown that is still running, so no further ticks reach the button of a
        // destroyed activity.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    public int getBindingVariable() {
        return 0;
    }
}
