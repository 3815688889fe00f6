/*
 * Sets up a screen whose views ButterKnife injects after the layout is inflated: a RecyclerView
 * laid out as a seven-column grid around a SingInAdapter, plus text views and three tappable
 * tv_especial entries. All four clickable views route into onViewClicked, which switches on the
 * view id.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavoza.base.activity.MvcActivity;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.ui.activity.my.adapter.SingInAdapter;

public class ActivityCenterActivity extends MvcActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_yu_e)
    TextView tvYuE;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_especial_1)
    TextView tvEspecial1;
    @BindView(R.id.tv_especial_2)
    TextView tvEspecial2;
    @BindView(R.id.tv_especial_3)
    TextView tvEspecial3;

    private SingInAdapter singInAdapter = new SingInAdapter();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_activity_center);
        // bind must follow setContentView, because the binding looks up each view in the window's
        // decor view and throws if a required view is missing.
        ButterKnife.bind(this);
        // Seven columns per row, so items 0 to 6 fill the first row and item 7 starts the second.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,7));
        recyclerView.setAdapter(singInAdapter);
    }

    @Override
    protected void onRetryBtnClick() {

    }
    @OnClick({R.id.iv_back, R.id.tv_especial_1, R.id.tv_especial_2, R.id.tv_especial_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_especial_1:
                break;
            case R.id.tv_especial_2:
                break;
            case R.id.tv_especial_3:
                break;
        }
    }
}
