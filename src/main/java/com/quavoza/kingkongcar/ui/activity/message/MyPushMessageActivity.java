/*
 * Hosts the push-message list screen: it inflates a layout with a title bar and a content frame,
 * binds those views through ButterKnife, sets the title, hides the confirm button and places a
 * MyPushMessageFragment into the frame. The back icon closes the screen.
 */
package com.quavoza.kingkongcar.ui.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavoza.base.activity.MvcActivity;
import com.quavoza.kingkongcar.R;

public class MyPushMessageActivity extends MvcActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_sure)
    TextView tvTitleSure;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.rl_content)
    FrameLayout rlContent;

    private MyPushMessageFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_push_fragment);
        ButterKnife.bind(this);
        tvTitle.setText("消息推送");
        tvTitleSure.setVisibility(View.GONE);

        // On recreation the fragment manager restores the fragment that was already added, so
        // adding only when there is no saved state avoids a second copy. In that case the fragment
        // field stays null.
        if (savedInstanceState == null) {
            fragment = MyPushMessageFragment.newInstance("");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.rl_content, fragment).commitNow();
        }
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
