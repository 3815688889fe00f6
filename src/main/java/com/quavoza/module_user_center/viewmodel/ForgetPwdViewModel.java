/*
 * Backs a password-reset screen: it requests an SMS code for a number, then sets a new password
 * using the phone, the code and the new password. Results reach the attached view through
 * IMainView. The SMS request uses a BaseObserver built from the empty model, while the password
 * update uses a plain BaseHttpObserver and decides success from the response code itself. Success
 * callbacks return early when no view is attached.
 */
package com.quavoza.module_user_center.viewmodel;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.IBaseView;
import com.quavoza.base.model.BaseModel;
import com.quavoza.base.viewmodel.MvvmBaseViewModel;
import com.quavoza.module_user_center.api.UserApi;
import com.quavoza.network.beans.BaseResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.observer.BaseObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdViewModel extends MvvmBaseViewModel<ForgetPwdViewModel.IMainView, ForgetPwdViewModel.BindphoneModel> {
    public ForgetPwdViewModel() {
        model = new BindphoneModel();
    }

    public void sendLoginShortMsg(String phone) {
        UserApi.getInstance().sendLoginShortMsg(phone, new BaseObserver<BaseResponse>(model) {
            @Override
            public void onSuccess(BaseResponse entity) {
                if (getPageView() == null) {
                    return;
                }
                // "code" is read by serializing the response to JSON and parsing it again; only
                // 200 counts as sent, and a missing code logs the exception without notifying the
                // view.
                String msg = new Gson().toJson(entity);
                try {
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
                    // Reports false so the view can re-enable code requests; the error toast is
                    // shown whether or not a view is attached.
                    getPageView().getKaptcha(false);
                }
                ToastUtils.show(e.message);
            }
        });
    }

    public void updatePasswordByShortMsg(String mobile, String shortmsg, String password) {
        // BaseHttpObserver takes no model, unlike the BaseObserver used for the SMS request.
        UserApi.getInstance().updatePasswordByShortMsg(mobile, shortmsg, password, new BaseHttpObserver<BaseResultResponse>() {
            @Override
            public void onSuccess(BaseResultResponse resultResponse) {
                if (getPageView() == null) {
                    return;
                }
                // Success is decided here by code == 200, and the server message is toasted in
                // both cases, for example a 400 with its error text.
                getPageView().updateResult(resultResponse.code == 200);
                ToastUtils.show(resultResponse.message);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // With no view attached, the method returns before the toast, so no error message
                // is shown.
                if (getPageView() == null) {
                    return;
                }
                getPageView().updateResult(false);
                ToastUtils.show(e.message);
            }
        });
    }

    public interface IMainView extends IBaseView {
        void getKaptcha(boolean result);

        void updateResult(boolean result);
    }

    /**
     * No-op model that only supplies the instance required by the generic base class and the SMS
     * observer.
     */
    public class BindphoneModel extends BaseModel {

        @Override
        public void refresh() {

        }

        @Override
        public void load() {
        }
    }
}
