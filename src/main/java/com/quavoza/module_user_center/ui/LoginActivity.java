/*
 * Drives a login screen with three steps kept in currentState: entering a phone number to request
 * an SMS code (0), typing that code (1), and logging in with phone and password (2). Click and
 * text listeners check the input, then call LoginViewModel, which reports back through the
 * IMainView callbacks further down. A single loadingDialog and a single countdown disposable are
 * shared by the SMS, password and WeChat paths. When the screen was opened through a CC component
 * call, a result for that callId is sent from onDestroy, based on the user stored in UserDB at
 * that moment.
 */
package com.quavoza.module_user_center.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.AppConstant;
import com.quavoza.base.activity.MvvmActivity;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.base.preference.BasicDataPreferenceUtil;
import com.quavoza.base.utils.Logger;
import com.quavoza.base.utils.RegexUtils;
import com.quavoza.common.telephone_verification_code.PhoneCode;
import com.quavoza.module_user_center.R;
import com.quavoza.module_user_center.databinding.ActivityLoginBinding;
import com.quavoza.module_user_center.viewmodel.LoginViewModel;
import com.quavoza.network.widget.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Acts as the view of LoginViewModel: the view model's results arrive in getKaptcha, LoginSuceess,
 * LoginError, bindPhone, bindWeiChatSuccess and onGoBindWeiChatError, and those callbacks decide
 * when the screen closes.
 */
public class LoginActivity extends MvvmActivity<ActivityLoginBinding, LoginViewModel> implements AppConstant,LoginViewModel.IMainView {
    private static final String TAG = "LoginActivity";
    /**
     * Subscription of the running resend countdown; startTime stores it, while back() and
     * onDestroy dispose it.
     */
    Disposable disposable;
    /**
     * Null unless the caller passed a "callId" extra; only when it is set does onDestroy send a
     * CCResult.
     */
    private String callId;
    /**
     * 当前页面状态（0：获取验证码，1：输入验证码，2：密码登录）
     */
    private int currentState = 0;
    /**
     * Created in onCreate before init(), because init() may start a WeChat bind whose callbacks
     * dismiss this dialog.
     */
    private LoadingDialog loadingDialog;
    /**
     * 是否绑定微信
     */
    private boolean isBindWeiChat;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginViewModel getViewModel() {
        return new LoginViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(mContext);
        callId = getIntent().getStringExtra("callId");
        if(getIntent().hasExtra("isBindWeiChat")){
            isBindWeiChat = getIntent().getBooleanExtra("isBindWeiChat",false);
            // In bind mode the loading dialog covers the screen at once; the bind itself is
            // started at the end of init().
            if(isBindWeiChat){
                loadingDialog.setMessage("绑定微信中...");
                // Cancelling the dialog closes the screen, so onDestroy then reports "取消绑定" if the
                // stored user still has no openid.
                loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                });
                loadingDialog.show();
            }
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.onDestroy();
        // Stops the countdown so its observer no longer touches views of the destroyed activity.
        if(disposable != null) {
            disposable.dispose();
        }
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        // The result is chosen in order: bind mode with a stored user whose openid is empty gives
        // an error, no stored user gives "取消登录" (even in bind mode), and anything else gives
        // success with code 0 and the user under key "user".
        if(callId != null){
            CCResult ccResult = new CCResult();
            User user = UserDB.getInstance().getUser();
            if(isBindWeiChat && user != null && TextUtils.isEmpty(user.getEntity().getOpenid())){
                ccResult = CCResult.error("取消绑定");
            }else if(user == null){
                ccResult = CCResult.error("取消登录");
            }else{
                ccResult.setCode(0);
                ccResult.setSuccess(true);
                ccResult.addData("user",user);
            }
            CC.sendCCResult(callId, ccResult);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same step logic as the back arrow instead of always
        // closing the screen.
        back();
    }

    /**
     * Only step 0 closes the activity; steps 1 and 2 return to the phone step, so going back from
     * the code or password step needs two presses to leave.
     */
    private void back(){
        if(currentState == 0) {
            finish();
        }else if(currentState == 1) {
            viewDataBinding.llNext.setVisibility(View.VISIBLE);
            viewDataBinding.llLoginSms.setVisibility(View.GONE);
            currentState = 0;
            // A disposed countdown never reaches onComplete, so tvGetCode stays disabled with its
            // last text until a new countdown finishes.
            if(disposable != null) {
                disposable.dispose();
            }
        }else if(currentState == 2) {
            viewDataBinding.llNext.setVisibility(View.VISIBLE);
            viewDataBinding.llLoginPwd.setVisibility(View.GONE);
            // Restores the "password login" link that was hidden when step 2 was entered.
            viewDataBinding.tvLoginPwd.setVisibility(View.VISIBLE);
            currentState = 0;
            if(disposable != null) {
                disposable.dispose();
            }
        }
    }

    private void init() {
        viewDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        viewDataBinding.ivPasswordStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag only picks the eye icon; the visibility of the text is switched by
                // checking the current transformation method, so the two flip side by side.
                passwordEditTextisShow = !passwordEditTextisShow;
                viewDataBinding.ivPasswordStatus.setImageDrawable(passwordEditTextisShow ? mContext.getResources().getDrawable(R.drawable.ic_password_open) : mContext.getResources().getDrawable(R.drawable.ic_password_close));
                if (viewDataBinding.etPwd.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    viewDataBinding.etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    viewDataBinding.etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                /**
                 * 将焦点跳到最后
                 */
                CharSequence charSequence = viewDataBinding.etPwd.getText();
                if ( charSequence != null) {
                    // EditText text is an Editable, which is a Spannable, so the cast holds for
                    // this field.
                    Spannable text = ((Spannable) charSequence);
                    Selection.setSelection(text, text.length());
                }
            }
        });

        viewDataBinding.lEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Inserts a space after the 3rd and 7th digits as single characters are typed:
                // "138" becomes "138 ", and "138 1234" becomes "138 1234 ", giving 3-4-4 groups.
                // Deleting or pasting more than one character gives a count other than 1 and skips
                // the formatting.
                if(count == 1) {
                    int length = s.toString().length();
                    if (length == 3 || length == 8) {
                        // The setText call re-enters this watcher with count equal to the new
                        // length (4 or 9), not 1, so it does not loop.
                        viewDataBinding.lEditPhone.setText(s + " ");
                        // Moves the cursor to the end after the text is replaced, so typing goes
                        // on after the inserted space.
                        viewDataBinding.lEditPhone.setSelection(viewDataBinding.lEditPhone.getText().toString().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text greys btnNext and returns early.
                if(TextUtils.isEmpty(s.toString())){
                    viewDataBinding.btnNext.setSolid(getResources().getColor(R.color.edit_text_hint));
                    return;
                }
                // Spaces added by the formatter are removed before the mobile-number check; the
                // button only turns blue for a number that passes it.
                if(RegexUtils.isMobileSimple(viewDataBinding.lEditPhone.getText().toString().replaceAll(" ",""))){
                    viewDataBinding.btnNext.setSolid(getResources().getColor(R.color.blue));
                }else{
                    viewDataBinding.btnNext.setSolid(getResources().getColor(R.color.edit_text_hint));
                }
            }
        });

        viewDataBinding.etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The password button turns blue only when both phone and password are filled; the
                // etPwd watcher repeats the test, so the colour is right whichever field changed
                // last.
                if(TextUtils.isEmpty(s.toString().trim())){
                    viewDataBinding.btnLoginPwd.setSolid(getResources().getColor(R.color.edit_text_hint));
                }else{
                    if(!TextUtils.isEmpty(viewDataBinding.etPwd.getText().toString().trim())) {
                        viewDataBinding.btnLoginPwd.setSolid(getResources().getColor(R.color.blue));
                    }else {
                        viewDataBinding.btnLoginPwd.setSolid(getResources().getColor(R.color.edit_text_hint));
                    }
                }
            }
        });

        viewDataBinding.tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both links only send a broadcast action; this activity opens nothing itself.
                sendBroadcast(new Intent("com.quavoza.kingkongcar.LOOK_SERVICE_AGREEMENT"));
            }
        });

        viewDataBinding.tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBroadcast(new Intent("com.quavoza.kingkongcar.LOOK_PRIVACY"));
            }
        });

        viewDataBinding.tvTelUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                telUs();
            }
        });

        viewDataBinding.tvTelUs1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                telUs();
            }
        });

        viewDataBinding.tvLoginPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to step 2 and hides both phone-step layouts, so back() can tell which
                // layout to restore.
                currentState = 2;
                viewDataBinding.llNext.setVisibility(View.GONE);
                viewDataBinding.llLoginSms.setVisibility(View.GONE);
                viewDataBinding.llLoginPwd.setVisibility(View.VISIBLE);
                viewDataBinding.tvLoginPwd.setVisibility(View.GONE);
            }
        });

        viewDataBinding.etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = viewDataBinding.etPhoneNumber.getText().toString().trim();
                String pwd = s.toString();
                if(TextUtils.isEmpty(phone)||TextUtils.isEmpty(pwd)){
                    viewDataBinding.btnLoginPwd.setSolid(getResources().getColor(R.color.edit_text_hint));
                }else{
                    viewDataBinding.btnLoginPwd.setSolid(getResources().getColor(R.color.blue));
                }
            }
        });

        viewDataBinding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are removed so a formatted "138 1234 5678" is sent as eleven digits.
                String phoneNumber = viewDataBinding.lEditPhone.getText().toString().trim().replaceAll(" ","");
                Logger.d(TAG,"phoneNumber:"+phoneNumber);
                if (TextUtils.isEmpty(phoneNumber)){
                    ToastUtils.show(viewDataBinding.lEditPhone.getHint().toString());
                    return;
                }
                if (!RegexUtils.isMobileSimple(phoneNumber)){
                    ToastUtils.show(R.string.phone_error);
                    return;
                }
                // Disabled until getKaptcha runs, which re-enables it whether or not the request
                // worked, so repeated taps cannot send several requests.
                viewDataBinding.btnNext.setEnabled(false);
                viewModel.sendLoginShortMsg(phoneNumber);
                // The label is set before the server answers; it is only visible once getKaptcha
                // moves to step 1.
                viewDataBinding.tvMyPhone.setText("验证码已发送至手机   "+phoneNumber);
                hideSoftInputFromWindow(viewDataBinding.btnNext);
            }
        });

        viewDataBinding.tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resends to the number in the phone field without the checks used by btnNext; a
                // success comes back through getKaptcha, which starts a new countdown.
                viewModel.sendLoginShortMsg(viewDataBinding.lEditPhone.getText().toString()
                        .trim().replaceAll(" ",""));
            }
        });

        // Fires when every code cell is filled and submits at once; unlike btnLoginSms, this path
        // shows no loading dialog and leaves the button enabled.
        viewDataBinding.phoneCode.setInputOverListener(new PhoneCode.PhoneCodeInputOverListener() {
            @Override
            public void inputOver() {
                hideSoftInputFromWindow(viewDataBinding.btnLoginSms);
                String phoneNumber = viewDataBinding.lEditPhone.getText().toString().trim().replaceAll(" ","");
                String shortMsg = viewDataBinding.phoneCode.getPhoneCode();
                if (TextUtils.isEmpty(phoneNumber)){
                    ToastUtils.show(viewDataBinding.lEditPhone.getHint().toString());
                    return;
                }
                if (!RegexUtils.isMobileSimple(phoneNumber)){
                    ToastUtils.show(R.string.phone_error);
                    return;
                }
                if(TextUtils.isEmpty(shortMsg)){
                    ToastUtils.show("请输入短信验证码");
                    return;
                }
                viewModel.loginByShortMsg(phoneNumber,shortMsg);
            }
        });
        viewDataBinding.btnLoginSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNumber = viewDataBinding.lEditPhone.getText().toString().trim().replaceAll(" ","");
                String shortMsg = viewDataBinding.phoneCode.getPhoneCode();
                if (TextUtils.isEmpty(phoneNumber)){
                    ToastUtils.show(viewDataBinding.lEditPhone.getHint().toString());
                    return;
                }
                if (!RegexUtils.isMobileSimple(phoneNumber)){
                    ToastUtils.show(R.string.phone_error);
                    return;
                }
                if(TextUtils.isEmpty(shortMsg)){
                    ToastUtils.show("请输入短信验证码");
                    return;
                }
                loadingDialog.setMessage("登陆中...");
                loadingDialog.show();
                // Stays disabled until LoginError; on success the activity finishes instead.
                viewDataBinding.btnLoginSms.setEnabled(false);
                viewModel.loginByShortMsg(phoneNumber,shortMsg);
            }
        });

        viewDataBinding.btnLoginPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Password login reads its own phone field (etPhoneNumber), not the SMS one, and
                // applies no mobile-number check.
                String phoneNumber = viewDataBinding.etPhoneNumber.getText().toString().trim();
                String pwd = viewDataBinding.etPwd.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)){
                    ToastUtils.show(viewDataBinding.etPhoneNumber.getHint().toString());
                    return;
                }
                if(TextUtils.isEmpty(pwd)){
                    ToastUtils.show(viewDataBinding.etPwd.getHint().toString());
                    return;
                }
                loadingDialog.setMessage("登陆中...");
                loadingDialog.show();
                viewDataBinding.btnLoginPwd.setEnabled(false);
                viewModel.loginByPwd(phoneNumber,pwd);
            }
        });

        viewDataBinding.tvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ForgetPasswordActivity.class));
            }
        });
        viewDataBinding.ivWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.weChatLogin();
            }
        });
        viewDataBinding.ivWeChat1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.weChatLogin();
            }
        });
        // In bind mode the bind request starts as soon as the listeners are set up, using the
        // value stored under this preference key.
        if(isBindWeiChat){
            viewModel.weChatBind(BasicDataPreferenceUtil.getInstance().getString("sp_key_inter_version_number"));
        }
    }




    private void telUs(){
        // Shows the hotline number; "呼叫" opens the dialer with it filled in, which places no call
        // until the user confirms.
        new AlertDialog.Builder(mContext)
                .setMessage(R.string.telephone_hotline)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("tel:" + getResources().getString(R.string.telephone_hotline)));
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used in bindPhone, so a successful phone binding closes this
        // screen too, and onDestroy then reports the result.
        if(resultCode == RESULT_OK && requestCode == 1){
            finish();
        }
    }

    /**
     * interval emits 0, 1, 2… once a second starting at once; take(59) keeps 0..58 and the map
     * turns them into 60..2, so the label counts "剩余60秒" down to "剩余2秒" over 58 seconds, then
     * switches to "重新获取". observeOn moves emissions to the main thread, because interval emits on
     * a background scheduler and the button must be updated on the UI thread.
     */
    private void startTime(Button tvGetCode){
        Observable.interval(0,1, TimeUnit.SECONDS)
                .take(59)
                .map(l -> 60 - l)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> tvGetCode.setEnabled(false))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saved so back() and onDestroy can cancel this countdown.
                        disposable = d;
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
                        tvGetCode.setText("重新获取");
                    }
                });
    }

    @Override
    public int getBindingVariable() {
        return 0;
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    public void getKaptcha(boolean success) {
        viewDataBinding.btnNext.setEnabled(true);
        if(success) {
            viewDataBinding.llNext.setVisibility(View.GONE);
            viewDataBinding.llLoginSms.setVisibility(View.VISIBLE);
            currentState = 1;
            startTime(viewDataBinding.tvGetCode);
        }
    }

    @Override
    public void LoginSuceess(User user) {
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        UserDB.getInstance().saveUser(user);
        sendBroadcast(new Intent("com.quavoza.kingkongcar.login_success"));
        finish();
    }

    @Override
    public void LoginError() {
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        viewDataBinding.btnLoginSms.setEnabled(true);
        viewDataBinding.btnLoginPwd.setEnabled(true);
    }

    @Override
    public void bindPhone(String openId,String wxName) {
        Intent intent = new Intent(this,BindPhoneActivity.class);
        intent.putExtra("openId",openId);
        intent.putExtra("wxName",wxName);
        startActivityForResult(intent,1);

    }

    @Override
    public void bindWeiChatSuccess(User.UserEntity entity) {
        User user = UserDB.getInstance().getUser();
        user.setEntity(entity);
        UserDB.getInstance().saveUser(user);
        sendBroadcast(new Intent("com.quavoza.kingkongcar.login_success"));
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        finish();
    }

    @Override
    public void onGoBindWeiChatError() {
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        finish();
    }

    /**
     * Starts false and only selects the eye icon for the password field.
     */
    private boolean passwordEditTextisShow;
}
