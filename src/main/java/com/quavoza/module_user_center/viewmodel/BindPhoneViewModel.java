/*
 * Backs a phone-binding screen: it requests an SMS code for a number and then binds an openid to
 * that phone with the code and a version string. Both requests go through UserApi with a
 * BaseObserver built from the empty model, and results reach the attached view through IMainView.
 * Success callbacks return early when no view is attached.
 */
package com.quavoza.module_user_center.viewmodel;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.IBaseView;
import com.quavoza.base.bean.User;
import com.quavoza.base.model.BaseModel;
import com.quavoza.base.viewmodel.MvvmBaseViewModel;
import com.quavoza.module_user_center.api.UserApi;
import com.quavoza.network.beans.BaseResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneViewModel extends MvvmBaseViewModel<BindPhoneViewModel.IMainView, BindPhoneViewModel.BindphoneModel> {
    public BindPhoneViewModel() {
        model = new BindphoneModel();
    }

    public void sendLoginShortMsg(String phone) {
        UserApi.getInstance().sendLoginShortMsg(phone, new BaseObserver<BaseResponse>(model) {
            @Override
            public void onSuccess(BaseResponse entity) {
                if (getPageView() == null) {
                    return;
                }
                // The response is serialized back to JSON and read with JSONObject to get "code";
                // 200 reports true, any other value reports false.
                String msg = new Gson().toJson(entity);
                try {
                    if (new JSONObject(msg).getInt("code") == 200) {
                        getPageView().getKaptcha(true);
                    } else {
                        getPageView().getKaptcha(false);
                    }
                } catch (JSONException e) {
                    // If the JSON has no integer "code", the view gets no getKaptcha call at all.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                if (getPageView() != null) {
                    // Reporting false on a network error lets the view reset its code-request
                    // state; the toast is shown even with no view attached.
                    getPageView().getKaptcha(false);
                }
                ToastUtils.show(e.message);
            }
        });
    }

    public void bind(String open_id, String phone, String smsCode, String version) {
        UserApi.getInstance().bindByOpenid(open_id, phone, smsCode, version, new BaseObserver<BaseResultResponse<User>>(model) {
            @Override
            public void onSuccess(BaseResultResponse<User> entity) {
                if (getPageView() == null) {
                    return;
                }
                getPageView().bindSuccess(entity.result);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // Unlike the SMS request, a bind failure only shows a toast; the view is not
                // notified.
                ToastUtils.show(e.message);
            }
        });
    }

    public interface IMainView extends IBaseView {
        void getKaptcha(boolean result);

        void bindSuccess(User entity);
    }

    /**
     * Empty refresh and load; the class exists to supply the model instance that the base view
     * model and the BaseObserver constructors take.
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
