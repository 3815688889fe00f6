/*
 * Handles login by phone and password, by phone and SMS code, and by WeChat, and it also links
 * WeChat to an account that is already logged in. For WeChat, weChatLogin or weChatBind sends an
 * authorization request to the WeChat app. A "selectWeChatCode" event carrying the code then
 * reaches onMasterEvent, which passes it to WeChatUtil.wechatLogin. That call posts
 * "selectWeChatOpenid" with the profile JSON, which comes back here and is routed by isBindWeiChat
 * to goBind or weChatLoginGetUser. The constructor registers with EventBus, so the owner must call
 * onDestroy to unregister.
 */
package com.quavoza.module_user_center.viewmodel;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.BaseApplication;
import com.quavoza.base.activity.IBaseView;
import com.quavoza.base.bean.User;
import com.quavoza.base.event.MasterEvent;
import com.quavoza.base.model.BaseModel;
import com.quavoza.base.utils.ActivityManager;
import com.quavoza.base.utils.GsonUtils;
import com.quavoza.base.utils.Logger;
import com.quavoza.base.viewmodel.MvvmBaseViewModel;
import com.quavoza.module_user_center.api.UserApi;
import com.quavoza.module_user_center.bean.WechatUserInfoResult;
import com.quavoza.module_user_center.util.WeChatUtil;
import com.quavoza.network.Domain;
import com.quavoza.network.beans.BaseEntityResponse;
import com.quavoza.network.beans.BaseResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.BaseObserver;
import com.quavoza.network.observer.ProgressObserver;
import com.quavoza.network.widget.LoadingDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginViewModel extends MvvmBaseViewModel<LoginViewModel.IMainView, LoginViewModel.LoginModel> {
    /**
     * Decides where the next WeChat profile event goes: true sends it to goBind, false to openid
     * login. Only a successful weChatBind request sets it; weChatLogin and both goBind callbacks
     * clear it.
     */
    private boolean isBindWeiChat = false;
    /**
     * Starts at Domain's value; weChatBind overwrites it and nothing resets it, so later binds
     * reuse the last value passed.
     */
    private String version = Domain.InterVersionNumber;
    public LoginViewModel() {
        // Registration happens at construction, so events are delivered to this instance until
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        model = new LoginModel();
    }

    /**
     * 接收EventBus消息：微信授权code和微信用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMasterEvent(MasterEvent event) {
        // Events without a result key are ignored; the same bus may carry events meant for other
        // listeners.
        if (event == null || event.result == null) {
            return;
        }
        // String.valueOf turns a null reson into the text "null", so the cases below never receive
        // a null reference.
        String reason = String.valueOf(event.reson);
        switch (event.result) {
            case "selectWeChatOpenid":
                // Decodes the JSON that WeChatUtil posted after a successful profile fetch.
                WechatUserInfoResult weChartUserInfo = GsonUtils.fromLocalJson(reason, WechatUserInfoResult.class);
                Logger.e("LoginViewModel", "SELECT_WE_CHAT_OPENID==>>" + weChartUserInfo.toString());
                // The same profile event serves both flows; only the flag set by weChatBind or
                // weChatLogin tells them apart.
                if (isBindWeiChat){
                    goBind(version,weChartUserInfo.getOpenid(),weChartUserInfo.getNickname());
                }else {
                    weChatLoginGetUser(weChartUserInfo.getOpenid(), weChartUserInfo.getNickname());
                }
                break;
            case "selectWeChatCode":
                //向微信服务器发送请求获取openid
                WeChatUtil.wechatLogin(reason);
                break;
            default:
                break;
        }
    }

    /**
     * 用户用的手机号登录了，但是未绑定手机号。去绑定微信
     */
    public void goBind(String version,String openId, String nickname) {
        Logger.d("LoginViewModel", "用户用的手机号登录了，但是未绑定手机号。去绑定微信");
        Logger.d("LoginViewModel", "version=" + version + "，openId=" + openId);
        // The version parameter shadows the field; onMasterEvent passes the field set by
        // weChatBind.
        UserApi.getInstance().goBindByOpenid(version,openId, nickname, new BaseObserver<BaseEntityResponse<User.UserEntity>>(model) {
            @Override
            public void onSuccess(BaseEntityResponse<User.UserEntity> response) {
                // The message is shown and the flag cleared before any check, so a later profile
                // event goes to login even when binding failed.
                ToastUtils.show(response.message);
                isBindWeiChat = false;
                // A non-200 code ends here with only the toast; the view gets neither the success
                // nor the error callback.
                if (getPageView() == null || response.code != 200){
                    return;
                }
                getPageView().bindWeiChatSuccess(response.result.entity);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                ToastUtils.show(e.message);
                isBindWeiChat = false;
                if (getPageView() == null){
                    return;
                }
                getPageView().onGoBindWeiChatError();
            }
        });
    }

    public void sendLoginShortMsg(String phone) {
        UserApi.getInstance().sendLoginShortMsg(phone, new BaseObserver<BaseResponse>(model) {
            @Override
            public void onSuccess(BaseResponse entity) {
                if (getPageView() == null) {
                    return;
                }
                String msg = new Gson().toJson(entity);
                try {
                    // "code" is read by serializing the response and parsing it with JSONObject;
                    // 200 reports true, and a missing code logs the exception without telling the
                    // view.
                    if (new JSONObject(msg).getInt("code") == 200) {
                        getPageView().getKaptcha(true);
                    } else {
                        getPageView().getKaptcha(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                if (getPageView() != null) {
                    getPageView().getKaptcha(false);
                }
                ToastUtils.show(e.message);
            }
        });
    }

    //微信登录
    public void weChatLogin() {
        if (BaseApplication.api.isWXAppInstalled()) {
            // Cleared before sending so that the profile returned for this authorization goes to
            // openid login, not to binding.
            isBindWeiChat = false;
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // Login and bind send the same scope and state, so the returned code cannot tell them
            // apart; isBindWeiChat does.
            req.state = "wechat_login";
            // sendReq returning false means the request never reached WeChat, so no code event
            // will follow.
            if (!BaseApplication.api.sendReq(req)) {
                ToastUtils.show("请求微信登录失败");
            }
        } else {
            ToastUtils.show("请先安装微信客户端");
        }
    }

    public void weChatBind(String v) {
        if (BaseApplication.api.isWXAppInstalled()) {
            // Stored before the request so goBind can read it when the profile event arrives
            // later.
            version = v;
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_login";
            if (!BaseApplication.api.sendReq(req)) {
                ToastUtils.show("请求微信登录失败");
                if (getPageView() != null){
                    getPageView().onGoBindWeiChatError();
                }
                return;
            }
            // Set only after the request is handed to WeChat; each failure path leaves the flag
            // unchanged and calls onGoBindWeiChatError instead.
            isBindWeiChat = true;
        } else {
            ToastUtils.show("请先安装微信客户端");
            if (getPageView() != null){
                getPageView().onGoBindWeiChatError();
            }
        }
    }

    private void weChatLoginGetUser(String openId, String wxName) {
        Logger.d("LoginViewModel", "微信登录");
        // The dialog is attached to the activity on top of the stack when the profile arrives, not
        // to this view.
        final LoadingDialog loadingDialog = new LoadingDialog(ActivityManager.getInstance().getTopActivity());
        loadingDialog.setMessage("微信登陆中...");
        loadingDialog.show();
        UserApi.getInstance().loginByOpenid(openId, new BaseHttpObserver<BaseResultResponse<User>>() {
            @Override
            public void onSuccess(BaseResultResponse<User> result) {
                // The dialog is dismissed before the view check, so it is not left showing when
                // the view has gone.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (getPageView() == null) {
                    return;
                }
                // Any non-200 code is treated as an openid with no linked phone, so the view is
                // asked to bind a phone with the openid and nickname, for example when the reply
                // is 201.
                if (result.code != 200) {
                    Logger.d("LoginViewModel", "去绑定手机号");
                    getPageView().bindPhone(openId, wxName);
                } else {
                    Logger.d("LoginViewModel", "微信登录已经绑定手机,保存用户");
                    getPageView().LoginSuceess(result.result);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (getPageView() != null) {
                    getPageView().LoginError();
                }
                ToastUtils.show(e.message);
            }
        });
    }

    public void loginByShortMsg(String userPhone, String shortmsg) {
        // Unlike openid login, success here passes result straight to the view without checking
        // the response code.
        UserApi.getInstance().loginByShortMsg(userPhone, shortmsg, new ProgressObserver<BaseResultResponse<User>>("登录中...") {
            @Override
            public void onSuccess(BaseResultResponse<User> entity) {
                if (getPageView() == null) {
                    return;
                }
                getPageView().LoginSuceess(entity.result);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                if (getPageView() != null) {
                    getPageView().LoginError();
                }
                ToastUtils.show(e.message);
            }
        });
    }

    public void loginByPwd(String mobile, String password) {
        // Uses a BaseObserver built from the model, whereas SMS login uses a ProgressObserver with
        // a message.
        UserApi.getInstance().login(mobile, password, new BaseObserver<BaseResultResponse<User>>(model) {
            @Override
            public void onSuccess(BaseResultResponse<User> entity) {
                if (getPageView() == null) {
                    return;
                }
                getPageView().LoginSuceess(entity.result);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                if (getPageView() != null) {
                    getPageView().LoginError();
                }
                ToastUtils.show(e.message);
            }
        });
    }

    /**
     * Must be called by the owner; otherwise the bus keeps this instance and keeps delivering
     * WeChat events to it.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    public interface IMainView extends IBaseView {
        void bindPhone(String openId, String wxName);

        void getKaptcha(boolean result);

        void LoginSuceess(User entity);

        void LoginError();

        void bindWeiChatSuccess(User.UserEntity entity);

        void onGoBindWeiChatError();
    }

    /**
     * No-op model that only supplies the instance required by the base view model and the
     * BaseObserver calls.
     */
    public class LoginModel extends BaseModel {

        @Override
        public void refresh() {

        }

        @Override
        public void load() {
        }
    }
}
