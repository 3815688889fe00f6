/*
 * Receives WeChat SDK results for login and mini-program launches and republishes them on the
 * EventBus as MasterEvent messages. Other screens get the outcome from the bus without holding
 * this activity. onCreate and onNewIntent pass the incoming intent to the SDK, which calls back
 * onReq or onResp. The activity finishes once the intent has been handed over.
 */
package com.quavoza.kingkongcar.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quavoza.base.AppConstant;
import com.quavoza.base.EventConstant;
import com.quavoza.base.event.MasterEvent;
import com.quavoza.base.utils.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler,AppConstant,EventConstant {

    private static String TAG = "MicroMsg.WXEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The API object must exist before handleIntent runs; onNewIntent reuses it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        api.handleIntent(getIntent(), this);
        // Finishes right after handing the intent over, whether or not a response was recognised.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the latest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        /**微信登录回调*/
        if(resp instanceof SendAuth.Resp) {
            SendAuth.Resp newResp = (SendAuth.Resp) resp;
            int errCode = resp.errCode;
            // Only errCode 0 posts the code; a refused or cancelled login produces no event at
            // all.
            if (errCode == 0) {
                Logger.d(TAG, "微信 同意授权");
                String code = newResp.code;
                // Subscribers match the key "selectWeChatCode" to receive the authorization code.
                EventBus.getDefault().post(new MasterEvent<String>("selectWeChatCode",code));
            }
        }
        /**微信小程序回调*/
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProgramResp.extMsg;
            Logger.v(TAG,extraData);
            // The mini program's extMsg text is forwarded unchanged.
            EventBus.getDefault().post(new MasterEvent<String>("com.quavoza.kingkongcar.PLAY_WE_CHAT_MINI_PROGRAM",extraData));
        }
        finish();
    }

}
