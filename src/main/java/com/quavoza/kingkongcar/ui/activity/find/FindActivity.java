/*
 * Shows a FindFragment in the rl_content container below a shared title bar. The title bar's back
 * icon closes the activity and its confirm button is hidden.
 */
package com.quavoza.kingkongcar.ui.activity.find;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quavoza.base.activity.MvcActivity;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.databinding.ActivityFindFragmentBinding;
import com.quavoza.kingkongcar.ui.fragment.FindFragment;

public class FindActivity extends MvcActivity implements View.OnClickListener {

    private ActivityFindFragmentBinding viewDataBinding;
    private FindFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_find_fragment);
        viewDataBinding.includeTitle.ivBack.setOnClickListener(this);
        viewDataBinding.includeTitle.tvTitle.setText("发现");
        viewDataBinding.includeTitle.tvTitleSure.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the earlier fragment, so a
        // new one is created only when none is attached; adding one every time would stack a
        // second copy.
        fragment = (FindFragment) fragmentManager.findFragmentById(R.id.rl_content);
        if (fragment == null) {
            fragment = FindFragment.newInstance("", "");
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.rl_content, fragment);
            // commitNow attaches the fragment synchronously, so it exists before onCreate returns.
            transaction.commitNow();
        }
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }

    }
}
