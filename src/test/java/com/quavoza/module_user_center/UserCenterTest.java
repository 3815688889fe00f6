/*
 * Exercises the user-center module through its CC component and screens under Robolectric, against
 * a local back-end whose UserRoutes helpers expose the SMS codes, accounts and WeChat auth codes
 * it issues. callLogin is the entry point: it makes the component call and returns the login
 * screen the call started, or null when a stored user lets the component answer at once. Every
 * screen the tests build goes into opened, and tearDown destroys whatever is still there. Tests
 * then fill fields, click, and wait on UserDB, toasts, broadcasts and recorded requests to see the
 * result of each login, bind or reset flow.
 */
package com.quavoza.module_user_center;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.google.gson.JsonObject;
import com.quavoza.base.bean.User;
import com.quavoza.base.db.UserDB;
import com.quavoza.common.telephone_verification_code.PhoneCode;
import com.quavoza.kingkongcar.wxapi.WXEntryActivity;
import com.quavoza.module_user_center.ui.BindPhoneActivity;
import com.quavoza.module_user_center.ui.ForgetPasswordActivity;
import com.quavoza.module_user_center.ui.LoginActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stub.server.BackendServer;
import stub.server.UserRoutes;

import static com.quavoza.kingkongcar.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * module_user_center through the CC component "UserCenterComponent", as the app calls it, against the
 * back-end stand-in (UserRoutes).
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    /**
     * An 11-digit mobile number that passes the screen's phone check; the malformed-number test
     * uses a 10-digit one.
     */
    private static final String PHONE = "13800138000";

    private BackendServer backend;
    private Application app;
    /**
     * Holds every activity built by open(), so tearDown can run each through pause, stop and
     * destroy even when a test fails midway.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        UserDB.getInstance().clearUser();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        UserDB.getInstance().clearUser();
        backend.stop();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertNotNull("nothing was started", intent);
        // The intent must target the expected screen before it is built; this catches a flow that
        // opened a different activity.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** What the 16 login call sites do: CC "UserCenterComponent" action "login"; the screen it opens, if any. */
    private LoginActivity callLogin(AtomicReference<CCResult> result) {
        // The callback fires on the main thread, so tests wait for the result by idling the looper
        // through waitFor instead of blocking.
        CC.obtainBuilder("UserCenterComponent").setActionName("login").setContext(app).build()
                .callAsyncCallbackOnMainThread((cc, r) -> result.set(r));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // When a user is already stored, no activity is started and the method returns null
        // without building anything.
        return intent == null ? null : open(LoginActivity.class, intent);
    }

    private void destroy(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
                // Removing during the for-each is followed at once by return, so the iterator is
                // never advanced again and no ConcurrentModificationException occurs.
                opened.remove(controller);
                return;
            }
        }
    }

    private static void type(EditText editText, String text) {
        editText.setText(text);
    }

    private static EditText input(PhoneCode phoneCode) {
        // PhoneCode is scanned for its first EditText child. A layout without one fails the test
        // here, rather than with a later NullPointerException.
        for (int i = 0; i < phoneCode.getChildCount(); i++) {
            if (phoneCode.getChildAt(i) instanceof EditText) {
                return (EditText) phoneCode.getChildAt(i);
            }
        }
        throw new AssertionError("PhoneCode has no input");
    }

    private boolean broadcastSent(String action) {
        // Scans every broadcast the application has sent, so a match holds no matter which other
        // broadcasts came before it.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    private LoginActivity sendSmsCode(AtomicReference<CCResult> result) throws InterruptedException {
        LoginActivity login = callLogin(result);
        type(login.findViewById(R.id.l_edit_phone), PHONE);
        login.findViewById(R.id.btn_next).performClick();
        View codePanel = login.findViewById(R.id.ll_login_sms);
        // The code panel shows only after the send-code request has been answered, so the recorded
        // request can be read right after the wait.
        assertTrue(waitFor(() -> codePanel.getVisibility() == View.VISIBLE));
        assertEquals(PHONE, backend.last("login/sendLoginShortMsg").json().get("phone").getAsString());
        return login;
    }

    @Test
    public void componentAnswersWithTheStoredUserAndClearsIt() throws Exception {
        UserDB.getInstance().saveUser(new com.google.gson.Gson().fromJson("{\"token\":\"t-1\",\"entity\":{\"id\":\"1001\",\"phone\":\"" + PHONE + "\"}}", User.class));
        AtomicReference<CCResult> result = new AtomicReference<>();
        // A stored user means the component answers directly from it, and no login screen is
        // started.
        assertNull(callLogin(result));
        assertTrue(waitFor(() -> result.get() != null));
        assertTrue(result.get().isSuccess());
        assertEquals("t-1", ((User) result.get().getDataItem("user")).getToken());

        // clearUser is a synchronous call and removes the stored user before it returns.
        CCResult cleared = CC.obtainBuilder("UserCenterComponent").setActionName("clearUser").setContext(app).build().call();
        assertTrue(cleared.isSuccess());
        assertNull(UserDB.getInstance().getUser());
    }

    @Test
    public void smsLoginStoresTheUserAndAnswersTheCall() throws Exception {
        AtomicReference<CCResult> result = new AtomicReference<>();
        LoginActivity login = sendSmsCode(result);
        // No button is pressed: typing the full code into the PhoneCode input is what the test
        // expects to submit the login.
        type(input(login.findViewById(R.id.phone_code)), UserRoutes.smsCode(backend, PHONE));

        assertTrue(waitFor(() -> UserDB.getInstance().getUser() != null));
        User user = UserDB.getInstance().getUser();
        assertEquals(PHONE, user.getEntity().getPhone());
        assertEquals("1001", user.getEntity().getId());
        // The back-end issues tokens prefixed with the account id, here 1001, so the prefix ties
        // the token to the phone's account.
        assertTrue(user.getToken().startsWith("token-1001-"));
        assertTrue(broadcastSent("com.quavoza.kingkongcar.login_success"));
        assertTrue(login.isFinishing());
        // The caller's result is awaited only after the finishing screen is destroyed.
        destroy(login);
        assertTrue(waitFor(() -> result.get() != null));
        assertTrue(result.get().isSuccess());
        assertEquals(user.getToken(), ((User) result.get().getDataItem("user")).getToken());
    }

    @Test
    public void emptyOrMalformedPhoneIsRefused() throws Exception {
        LoginActivity login = callLogin(new AtomicReference<>());
        login.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A ten-digit number starting with 2 must be refused with the phone_error string.
        type(login.findViewById(R.id.l_edit_phone), "2380013800");
        login.findViewById(R.id.btn_next).performClick();
        assertEquals(login.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
        // Sleeping and then idling gives any stray request time to reach the back-end before
        // asserting that none was sent.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(backend.last("login/sendLoginShortMsg"));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        AtomicReference<CCResult> result = new AtomicReference<>();
        LoginActivity login = sendSmsCode(result);
        // Picks a six-digit code that is sure to differ from the one the back-end issued.
        String wrong = "000000".equals(UserRoutes.smsCode(backend, PHONE)) ? "111111" : "000000";
        type(input(login.findViewById(R.id.phone_code)), wrong);

        assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(UserDB.getInstance().getUser());
        assertTrue(!login.isFinishing());
        destroy(login);
        assertTrue(waitFor(() -> result.get() != null));
        // Closing the screen without logging in answers the caller with a cancel error.
        assertEquals("取消登录", result.get().getErrorMessage());
    }

    @Test
    public void passwordLogin() throws Exception {
        LoginActivity login = callLogin(new AtomicReference<>());
        // Switches from the SMS panel to the password panel, whose fields are used below.
        login.findViewById(R.id.tv_login_pwd).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login_pwd).getVisibility());
        type(login.findViewById(R.id.et_phone_number), PHONE);
        type(login.findViewById(R.id.et_pwd), "abc123");
        login.findViewById(R.id.btn_login_pwd).performClick();

        assertTrue(waitFor(() -> UserDB.getInstance().getUser() != null));
        JsonObject sent = backend.last("login/loginByPassword").json();
        assertEquals(PHONE, sent.get("loginName").getAsString());
        assertEquals("abc123", sent.get("password").getAsString());
        assertEquals("张三", UserDB.getInstance().getUser().getEntity().getRealname());
        assertTrue(login.isFinishing());
    }

    /** Makes the WeChat app look installed to the served SDK (its package, with WeChat's signature). */
    private void installWeChat() throws Exception {
        // The SDK's own expected signature string is read through reflection, so the fake package
        // passes its install and signature check without the value being copied into the test.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature((String) signature.get(null))};
        // Registers the package with the shadow package manager, so the SDK sees WeChat as
        // installed.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Clicks WeChat login, then answers as the WeChat app does once the user agrees: through WXEntryActivity. */
    private void weChatLogin(LoginActivity login, String openid, String nickname) {
        login.findViewById(R.id.iv_we_chat).performClick();
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertNotNull("no request reached WeChat", toWeChat);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The request sent to WeChat must ask for the snsapi_userinfo scope.
        assertEquals("snsapi_userinfo", new SendAuth.Req(toWeChat.getExtras()).scope);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        // The back-end turns this auth code into the given openid and nickname when the app
        // exchanges it for an access token.
        resp.code = UserRoutes.wechatAuthCode(backend, openid, nickname);
        resp.state = "wechat_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // Together with the token key above, these arguments let MMessageActV2 deliver the
        // response to this app's package as the WeChat app would.
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        // send starts WXEntryActivity; building it runs the SDK's response handling, and the entry
        // screen finishes at once.
        Activity entry = open(WXEntryActivity.class, shadowOf(app).getNextStartedActivity());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void weChatLoginOfABoundAccountIsHandledOnce() throws Exception {
        installWeChat();
        JsonObject account = UserRoutes.account(backend, "phone", PHONE);
        // Seeds an existing account with this openid, so the WeChat login below finds a bound
        // account.
        account.addProperty("openid", "wx-openid-1001");
        // a login screen closed before: its view model must be gone from EventBus
        AtomicReference<CCResult> first = new AtomicReference<>();
        // Opens and then destroys a first login screen, so that a second, live screen is the only
        // one that may react to the WeChat response.
        destroy(callLogin(first));
        assertTrue(waitFor(() -> first.get() != null));
        assertEquals("取消登录", first.get().getErrorMessage());

        LoginActivity login = callLogin(new AtomicReference<>());
        weChatLogin(login, "wx-openid-1001", "微信张三");
        assertTrue(waitFor(() -> UserDB.getInstance().getUser() != null));
        assertEquals("wx-openid-1001", UserDB.getInstance().getUser().getEntity().getOpenid());
        assertEquals("wx-openid-1001", backend.last("login/loginByOpenid").json().get("openid").getAsString());
        // Sleeping and idling lets any duplicate handling run before the token exchanges are
        // counted; exactly one call to the access-token path means the response was handled once.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        long tokenCalls = backend.received.stream().filter(r -> r.path.equals("sns/oauth2/access_token")).count();
        assertEquals(1, tokenCalls);
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatLoginOfANewUserBindsAPhone() throws Exception {
        installWeChat();
        LoginActivity login = callLogin(new AtomicReference<>());
        weChatLogin(login, "wx-openid-new", "微信新用户");
        AtomicReference<Intent> started = new AtomicReference<>();
        // Drains started intents until BindPhoneActivity appears; any other activity started in
        // between is skipped.
        assertTrue(waitFor(() -> {
            Intent next = shadowOf(login).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(BindPhoneActivity.class.getName())) {
                started.set(next);
            }
            return started.get() != null;
        }));
        Intent bindIntent = started.get();
        assertEquals("wx-openid-new", bindIntent.getStringExtra("openId"));
        assertEquals("微信新用户", bindIntent.getStringExtra("wxName"));

        BindPhoneActivity bind = open(BindPhoneActivity.class, bindIntent);
        String phone = "13900139000";
        type(bind.findViewById(R.id.et_phone_number), phone);
        bind.findViewById(R.id.btn_send_code).performClick();
        // The send-code request is asynchronous, so the code is read only once the back-end has
        // issued it.
        assertTrue(waitFor(() -> UserRoutes.smsCode(backend, phone) != null));
        type(bind.findViewById(R.id.et_code), UserRoutes.smsCode(backend, phone));
        bind.findViewById(R.id.btn_commit).performClick();

        assertTrue(waitFor(() -> UserDB.getInstance().getUser() != null));
        JsonObject sent = backend.last("login/bindByOpenid").json();
        assertEquals("wx-openid-new", sent.get("openid").getAsString());
        assertEquals("微信新用户", sent.get("wxName").getAsString());
        assertEquals(phone, UserDB.getInstance().getUser().getEntity().getPhone());
        assertEquals("wx-openid-new", UserDB.getInstance().getUser().getEntity().getOpenid());
        // The bound user also carries the mLink app key that the back-end returns.
        assertEquals("mlink-appkey-0001", UserDB.getInstance().getUser().getEntity().getmLinkAppkey());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertTrue(bind.isFinishing());
        // Handing the bind screen's OK result back to the login screen makes the login screen
        // finish.
        shadowOf(login).receiveResult(bindIntent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetAndThenLogsIn() throws Exception {
        LoginActivity login = callLogin(new AtomicReference<>());
        login.findViewById(R.id.tv_login_pwd).performClick();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, shadowOf(login).getNextStartedActivity());
        type(forget.findViewById(R.id.et_phone_number), PHONE);
        forget.findViewById(R.id.btn_send_code).performClick();
        assertTrue(waitFor(() -> UserRoutes.smsCode(backend, PHONE) != null));
        type(forget.findViewById(R.id.et_code), UserRoutes.smsCode(backend, PHONE));
        forget.findViewById(R.id.btn_next).performClick();
        assertEquals(View.VISIBLE, forget.findViewById(R.id.ll_commit).getVisibility());
        // Five characters are refused, since the minimum length is six; the six-character "new456"
        // below is accepted.
        type(forget.findViewById(R.id.et_new_pwd), "12345");
        forget.findViewById(R.id.btn_commit).performClick();
        assertEquals("密码长度必须大于等于6位", ShadowToast.getTextOfLatestToast());
        type(forget.findViewById(R.id.et_new_pwd), "new456");
        forget.findViewById(R.id.btn_commit).performClick();

        assertTrue(waitFor(forget::isFinishing));
        // The reset is sent as a PUT, and success both finishes the screen and shows a toast.
        assertEquals("PUT", backend.last("login/updatePasswordByShortMsg").method);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        destroy(forget);

        // The login screen is still open under the reset screen, so the new password is used on it
        // directly.
        type(login.findViewById(R.id.et_phone_number), PHONE);
        type(login.findViewById(R.id.et_pwd), "new456");
        login.findViewById(R.id.btn_login_pwd).performClick();
        assertTrue(waitFor(() -> UserDB.getInstance().getUser() != null));
        assertEquals("new456", backend.last("login/loginByPassword").json().get("password").getAsString());
    }

    @Test
    public void agreementPrivacyAndHotlineLinks() {
        LoginActivity login = callLogin(new AtomicReference<>());
        login.findViewById(R.id.tv_agreement).performClick();
        // The agreement and privacy links send broadcasts rather than opening screens directly.
        assertTrue(broadcastSent("com.quavoza.kingkongcar.LOOK_SERVICE_AGREEMENT"));
        login.findViewById(R.id.tv_privacy).performClick();
        assertTrue(broadcastSent("com.quavoza.kingkongcar.LOOK_PRIVACY"));

        login.findViewById(R.id.tv_tel_us).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(login.getString(R.string.telephone_hotline), shadowOf(dialog).getMessage().toString());
        // Confirming the hotline dialog opens the dialer with the number shown in the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + login.getString(R.string.telephone_hotline), dial.getData().toString());
    }
}
