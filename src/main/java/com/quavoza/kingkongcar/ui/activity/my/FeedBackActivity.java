/*
 * Collects a feedback text and one of two categories and posts them to the server.
 * ButterKnife.bind in onCreate fills the view fields and routes four clicks to onViewClicked. The
 * two category chips set selected to 1 or 2 and swap colours, and a TextWatcher keeps the counter
 * showing the trimmed length out of count. submit sends selected with the trimmed text and closes
 * the screen only after a successful reply.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.AppApi;
import com.quavoza.kingkongcar.bean.post.PostFeedback;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;

public class FeedBackActivity extends MvcActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_especial_1)
    SuperTextView tvEspecial1;
    @BindView(R.id.tv_especial_2)
    SuperTextView tvEspecial2;
    @BindView(R.id.stv_submit)
    SuperTextView stvSubmit;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * Sent as feedbackType: 1 for the tv_especial_1 chip, 2 for the tv_especial_2 chip. It starts
     * at 1, the same as tapping the first chip.
     */
    private int selected = 1;
    /**
     * Used in this class only as the denominator of the counter label.
     */
    private int count = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feed_back);
        // Must follow setContentView, because binding looks the views up in the window's layout;
        // before it, etContent and the other fields are null.
        ButterKnife.bind(this);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text. Example: "  ab " shows 2/500, and whitespace alone
                // shows 0/500.
                String str = s.toString().trim();
                if (TextUtils.isEmpty(str)) {
                    tvCount.setText("0/" + count);
                } else {
                    tvCount.setText(str.length() + "/" + count);
                }
            }
        });
    }

    @Override
    protected void onRetryBtnClick() {

    }

    /**
     * One handler serves all four ids; the binder forwards each click here.
     */
    @OnClick({R.id.iv_back, R.id.stv_submit, R.id.tv_especial_1, R.id.tv_especial_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_especial_1:
                // Each chip branch recolours both chips, fill and text, so exactly one looks
                // selected at a time.
                selected = 1;
                tvEspecial1.setSolid(ContextCompat.getColor(mContext, R.color.blue_shallow));
                tvEspecial1.setTextColor(getResources().getColor(R.color.blue));
                tvEspecial2.setSolid(ContextCompat.getColor(mContext, R.color.gray_f3));
                tvEspecial2.setTextColor(getResources().getColor(R.color.text_gray));
                break;
            case R.id.tv_especial_2:
                selected = 2;
                tvEspecial1.setSolid(ContextCompat.getColor(mContext, R.color.gray_f3));
                tvEspecial1.setTextColor(getResources().getColor(R.color.text_gray));
                tvEspecial2.setSolid(ContextCompat.getColor(mContext, R.color.blue_shallow));
                tvEspecial2.setTextColor(getResources().getColor(R.color.blue));
                break;
            case R.id.stv_submit:
                // Empty or whitespace-only input shows a toast and returns before any request is
                // made.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())){
                    ToastUtils.show("请输入反馈意见");
                    return;
                }
                submit();
                break;
        }
    }

    /**
     * The text is trimmed again here, so what is sent equals what was checked in onViewClicked.
     */
    private void submit() {
        PostFeedback postFeedback = new PostFeedback();
        postFeedback.setFeedbackType(selected);
        postFeedback.setFeedbackContent(etContent.getText().toString().trim());
        AppApi.getInstance().saveFeedback(postFeedback,new BaseHttpObserver<BaseResultResponse>(){
            @Override
            protected void onSuccess(BaseResultResponse data) {
                ToastUtils.show("反馈成功");
                // The screen closes only on success; onError is empty, so after a failure the
                // typed text stays in place.
                FeedBackActivity.this.finish();
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable e) {

            }
        });
    }
}
