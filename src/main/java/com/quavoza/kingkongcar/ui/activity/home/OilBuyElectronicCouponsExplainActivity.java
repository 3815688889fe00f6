/*
 * Shows the product description for oil coupons: onCreate reads the province from the launching
 * intent, wires the back button and title, and then initData asks QiOilApi for that province's
 * description text and puts it into tvContent.
 */
package com.quavoza.kingkongcar.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quavoza.base.activity.MvcActivity;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.QiOilApi;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;

/**
 * 加油-产品说明(优惠券)
 */
public class OilBuyElectronicCouponsExplainActivity extends MvcActivity {

    private String province = "安徽省";

    private TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_buy_electronic_coupons_explain);


        province = getIntent().getStringExtra("province");


        tvContent = findViewById(R.id.tv_content);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("产品说明");

        // tvContent is registered with the base activity's load-state handling here, which is why
        // both callbacks in initData call showContent: the text view reappears whether the request
        // succeeds or fails.
        setLoadSir(tvContent);

        initData();

    }

    @Override
    protected void onRetryBtnClick() {

    }

    private void initData() {
        QiOilApi.getInstance().getRyhhProductExplain(province, new BaseHttpObserver<BaseResultResponse<String>>() {
            @Override
            protected void onSuccess(BaseResultResponse<String> result) {
                showContent();

                String content = result.result;

                // A null or empty result leaves whatever text the layout gives tvContent, so a
                // blank answer never wipes the view.
                if (!TextUtils.isEmpty(content)) {
                    tvContent.setText(content);
                }
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable throwable) {
                showContent();
            }
        });
    }
}
