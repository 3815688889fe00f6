/*
 * Receives WeChat payment results. Every response's error code goes to the WechatPay singleton.
 * Payment responses are also posted on the EventBus under "wx_pay_result", and the activity then
 * closes.
 */
package com.quavoza.kingkongcar.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quavoza.base.AppConstant;
import com.quavoza.base.event.MasterEvent;
import com.quavoza.common.alipay.WechatPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler,AppConstant {

	private IWXAPI api;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The API object must exist before handleIntent routes the intent to onReq or onResp.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		System.out.println("------------------------"+resp.getType());
		// Runs for every response type, before the type check.
		WechatPay.getInstance().onResp(resp.errCode);
		// Only payment responses post the event and close the activity; any other type leaves it
		// open.
		if(resp.getType()== ConstantsAPI.COMMAND_PAY_BY_WX){
			EventBus.getDefault().post(new MasterEvent<Integer>("wx_pay_result",resp.errCode));
			finish();
		}
	}
}
