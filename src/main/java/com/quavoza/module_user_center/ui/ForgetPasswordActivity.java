/*
 * Resets a password with an SMS code in two steps, tracked by currentSetp. At step 0 the llNext
 * panel is shown for the phone and code, and at step 1 the llCommit panel is shown for the new
 * password. Next checks the phone and code only on the device and switches panels. Commit sends
 * phone, code and password together to updatePasswordByShortMsg, and a true updateResult closes
 * the screen. The send-code button and countdown work as in the bind-phone screen. Back, whether
 * the system button or ivBack, steps from 1 to 0 instead of leaving.
 */
package com.quavoza.module_user_center.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvvmActivity;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.utils.RegexUtils;
import com.quavoza.module_user_center.R;
import com.quavoza.module_user_center.databinding.ActivityForgetPwd1Binding;
import com.quavoza.module_user_center.viewmodel.ForgetPwdViewModel;
import com.quavoza.network.widget.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ForgetPasswordActivity extends MvvmActivity<ActivityForgetPwd1Binding, ForgetPwdViewModel>
        implements ForgetPwdViewModel.IMainView {
    /**
     * True while the new password is shown in plain text. It only drives the eye icon; the actual
     * visibility is read from the field's transformation method.
     */
    private boolean passwordEditTextisShow;
    private LoadingDialog loadingDialog;
    /**
     * 0 is the phone-and-code panel, 1 is the new-password panel. No other value is ever assigned.
     */
    private int currentSetp = 0;
    /**
     * Only changes the title text; the reset flow is the same either way.
     */
    private boolean isModifyPwd;
    private Disposable countDownDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd_1;
    }

    @Override
    protected ForgetPwdViewModel getViewModel() {
        return new ForgetPwdViewModel();
    }

    @Override
    public void onBackPressed() {
        // At step 1, back returns to the phone-and-code panel and the entered code and password
        // are kept. Only step 0 leaves the activity.
        if (currentSetp == 0) {
            super.onBackPressed();
        } else if (currentSetp == 1) {
            currentSetp = 0;
            viewDataBinding.llNext.setVisibility(View.VISIBLE);
            viewDataBinding.llCommit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, isModifyPwd keeps its default of false.
        if (getIntent().hasExtra("isModifyPwd")) {
            isModifyPwd = getIntent().getBooleanExtra("isModifyPwd", false);
        }
        if (isModifyPwd) {
            viewDataBinding.tvTitle.setText("修改密码");
        }
        // Pre-fills the phone of the stored user, if there is one. This runs before the formatting
        // watcher is added below, so a pre-filled number shows without the grouping spaces.
        User user = UserDB.getInstance().getUser();
        if (user != null) {
            viewDataBinding.etPhoneNumber.setText(user.getEntity().getPhone());
        }

        loadingDialog = new LoadingDialog(this);
        viewDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onBackPressed, so the on-screen arrow and the system back key behave
                // alike.
                if (currentSetp == 0) {
                    finish();
                } else if (currentSetp == 1) {
                    currentSetp = 0;
                    viewDataBinding.llNext.setVisibility(View.VISIBLE);
                    viewDataBinding.llCommit.setVisibility(View.GONE);
                }
            }
        });
        viewDataBinding.ivPasswordStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon follows the toggled flag. The transformation, though, is switched by
                // comparing with HideReturnsTransformationMethod: if the field currently shows
                // plain text it is masked, otherwise it is revealed.
                passwordEditTextisShow = !passwordEditTextisShow;
                ImageView ivPasswordStatus = viewDataBinding.ivPasswordStatus;
                Resources resources = mContext.getResources();
                ivPasswordStatus.setImageDrawable(passwordEditTextisShow ? resources.getDrawable(R.drawable.ic_password_open) : resources.getDrawable(R.drawable.ic_password_close));
                if (viewDataBinding.etNewPwd.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    viewDataBinding.etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    viewDataBinding.etNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Changing the transformation method can move the cursor, so it is set back to the
                // end of the password.
                Spannable spanText = viewDataBinding.etNewPwd.getText();
                if (spanText != null) {
                    Selection.setSelection(spanText, spanText.length());
                }
            }
        });
        viewDataBinding.etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same grouping as the bind screen: the 3rd and 8th typed digit get a trailing
                // space, and the re-entrant call made by setText has count 4 or 9, so it is
                // ignored.
                if (count == 1) {
                    int length = s.toString().length();
                    if (length == 3 || length == 8) {
                        viewDataBinding.etPhoneNumber.setText(s + " ");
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
        viewDataBinding.btnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = viewDataBinding.etPhoneNumber.getText().toString().trim().replaceAll(" ", "");
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(viewDataBinding.etPhoneNumber.getHint().toString());
                    return;
                }
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.show(R.string.phone_error);
                    return;
                }
                // Dismissed in getKaptcha, whatever the outcome.
                loadingDialog.show();
                viewModel.sendLoginShortMsg(phone);
            }
        });
        viewDataBinding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = viewDataBinding.etPhoneNumber.getText().toString().trim().replaceAll(" ", "");
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(viewDataBinding.etPhoneNumber.getHint().toString());
                    return;
                }
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.show(R.string.phone_error);
                    return;
                }
                // The code is checked only for being non-empty here. The server sees it only when
                // commit sends it with the new password.
                String code = viewDataBinding.etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(viewDataBinding.etCode.getHint().toString());
                    return;
                }
                // Moving to step 1 changes which panel is visible and what back does.
                currentSetp = 1;
                viewDataBinding.llNext.setVisibility(View.GONE);
                viewDataBinding.llCommit.setVisibility(View.VISIBLE);
            }
        });
        viewDataBinding.btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = viewDataBinding.etPhoneNumber.getText().toString().trim().replaceAll(" ", "");
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(viewDataBinding.etPhoneNumber.getHint().toString());
                    return;
                }
                // Phone and code are read again from their fields, which stay in the layout while
                // hidden, so edits made after going back to step 0 are the ones sent.
                String code = viewDataBinding.etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(viewDataBinding.etCode.getHint().toString());
                    return;
                }
                // Spaces are removed before measuring, so "abc 12345" becomes "abc12345" with
                // length 8 and passes.
                String password = viewDataBinding.etNewPwd.getText().toString().trim().replaceAll(" ", "");
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.show(viewDataBinding.etNewPwd.getHint().toString());
                    return;
                }
                int pwdLength = password.length();
                // Together with the next check, this accepts lengths 6 to 16 inclusive: 5 is
                // rejected, and 6 and 16 pass.
                if (pwdLength < 6) {
                    ToastUtils.show("密码长度必须大于等于6位");
                    return;
                }
                if (pwdLength > 16) {
                    ToastUtils.show("密码长度必须小于等于16位");
                    return;
                }
                // No loading dialog is shown here. Only updateResult reacts to the outcome.
                viewModel.updatePasswordByShortMsg(phone, code, password);
            }
        });
    }

    private void startTime(Button tvGetCode) {
            // Emits 60 down to 2, one per second starting at once, then onComplete enables the
            // button again. The button stays disabled for the whole run.
            Observable.interval(0, 1, TimeUnit.SECONDS).take(59).map(aLong -> 60 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> tvGetCode.setEnabled(false))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countDownDisposable = d;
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
        // Closes the dialog opened by the send-code click. The countdown starts only when the code
        // was sent.
        loadingDialog.dismiss();
        if (isSuccess) {
            startTime(viewDataBinding.btnSendCode);
        }
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    public void updateResult(boolean result) {
        // On false the screen stays open with its input kept, so the user can correct it and
        // commit again.
        if (result){
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Stops a countdown that is still running, so its callbacks no longer touch the button
        // after the activity is gone.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int getBindingVariable() {
        return 0;
    }

}
