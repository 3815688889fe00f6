/*
 * Adds a fuel card for the user: the radio group picks the card type, and submit strips spaces
 * from the typed number and sends it with that type through OilApi.saveGasCard while a loading
 * dialog shows.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.OilApi;
import com.quavoza.network.beans.BaseResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.widget.LoadingDialog;

public class AddMyOilCardActivity extends MvcActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_sure)
    TextView tvTitleSure;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.ll_head_line)
    LinearLayout llHeadLine;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.stv_submit)
    SuperTextView stvSubmit;
    /**
     * Card type sent to the server: 1 for rb_1, 2 for rb_2; it starts at 1, so type 1 is sent if
     * the radio selection never changes.
     */
    private int cardType = 1;
    private LoadingDialog loadingDialog;

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_oil_card_add);
        // Binding must follow setContentView so the @BindView fields find their views; the title
        // and listener below use them.
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(mContext);
        tvTitle.setText("新增油卡");
        // Only the two known ids change cardType; any other id keeps the last value.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_1:
                        cardType = 1;
                        break;
                    case R.id.rb_2:
                        cardType = 2;
                        break;
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.stv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.stv_submit:
                add();
                break;
        }
    }

    /**
     * Removes every space, not just the ends, so "1000 1234 5678" is sent as "100012345678"; input
     * of only spaces counts as empty and shows the field hint instead of sending.
     */
    private void add() {
        String cardNumber = etCardNumber.getText().toString().trim();
        cardNumber = cardNumber.replaceAll(" ", "");
        if (TextUtils.isEmpty(cardNumber)) {
            ToastUtils.show(etCardNumber.getHint().toString());
            return;
        }
        loadingDialog.setMessage("添加油卡中...");
        loadingDialog.show();
        // On code 200, RESULT_OK tells the caller a card was added. A refused number or an error
        // keeps the screen open with the input kept.
        OilApi.getInstance().saveGasCard(cardNumber, cardType, new BaseHttpObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                loadingDialog.dismiss();
                ToastUtils.show(response.message);
                if (response.code == 200) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            // Errors only close the dialog; no message is shown here.
            @Override
            protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                loadingDialog.dismiss();
            }
        });
    }
}
