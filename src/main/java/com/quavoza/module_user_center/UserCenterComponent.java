/*
 * Serves the user center's component calls by action name: each action either sends its reply at
 * once through CC.sendCCResult or opens a screen instead. Actions that open LoginActivity put the
 * call id in the intent and return true, which marks the call as asynchronous, so its result is
 * expected later under that call id. Every other path has already sent its result and returns
 * false. The isLogin, isBindWeiChat and isModifyPwd extras tell the opened screen which case it
 * serves.
 */
package com.quavoza.module_user_center;

import android.content.Intent;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.IComponent;
import com.quavoza.base.AppConstant;
import com.quavoza.base.db.UserDB;
import com.quavoza.module_user_center.ui.ForgetPasswordActivity;
import com.quavoza.module_user_center.ui.LoginActivity;

public class UserCenterComponent implements IComponent, AppConstant {
    @Override
    public String getName() {
        return "UserCenterComponent";
    }

    @Override
    public boolean onCall(CC cc) {
        String actionName = cc.getActionName();
        switch (actionName) {
            case "login": {
                // With a stored user, the call completes synchronously with code 0 and the user
                // under the "user" key, and no screen is shown.
                if (UserDB.getInstance().getUser() != null) {
                    //用户已存在
                    CCResult ccResult = new CCResult();
                    ccResult.setCode(0);
                    ccResult.setSuccess(true);
                    ccResult.addData("user", UserDB.getInstance().getUser());
                    CC.sendCCResult(cc.getCallId(), ccResult);
                } else {
                    //用户不存在
                    Intent intent = CCUtil.createNavigateIntent(cc, LoginActivity.class);
                    intent.putExtra("callId", cc.getCallId());
                    intent.putExtra("isLogin", true);

                    cc.getContext().startActivity(intent);
                    // 异步组件，返回 true
                    return true;
                }
                break;
            }

            case "bindPhone": {
                // Opens the same screen as a login without a stored user and differs only in
                // isLogin being false.
                Intent intent = CCUtil.createNavigateIntent(cc, LoginActivity.class);
                intent.putExtra("callId", cc.getCallId());
                intent.putExtra("isLogin", false);
                cc.getContext().startActivity(intent);
                // 异步组件，返回 true
                return true;
            }

            case "forgetPassword": {
                Intent intent = CCUtil.createNavigateIntent(cc, ForgetPasswordActivity.class);
                intent.putExtra("isModifyPwd", true);
                cc.getContext().startActivity(intent);
                // Success is sent right after the screen starts, so the caller does not wait for
                // the password change.
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            }

            case "clearUser": {
                UserDB.getInstance().clearUser();
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            }

            case "bindWeiChat":

                Intent intent = CCUtil.createNavigateIntent(cc, LoginActivity.class);
                intent.putExtra("callId", cc.getCallId());
                intent.putExtra("isLogin", false);
                intent.putExtra("isBindWeiChat", true);

                cc.getContext().startActivity(intent);
                return true;
            default:
                // Any other action name is answered with the unsupported-action error.
                CC.sendCCResult(cc.getCallId(), CCResult.errorUnsupportedActionName());
                break;
        }
        return false;
    }
}
