/*
 * Help screen that lists 23 entries in a vertical RecyclerView. The entries are simply the
 * integers 0 to 22 handed to HelpAdapter. ButterKnife.bind has to follow setContentView in
 * setContentLayout, because mRecView is looked up in the layout that was just set. Item clicks are
 * received here but do nothing.
 */
package com.vallator.dvr.uis.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallator.dvr.BaseActivity;
import com.vallator.dvr.adapter.BaseRecyclerAdapter;
import com.vallator.dvr.adapter.HelpAdapter;
import com.vallator.haikanghuiyan.R;

import java.util.ArrayList;
import java.util.List;

public class VallatorHelpActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener{

    @BindView(R.id.vallator_help_rec)
    RecyclerView mRecView;
    private HelpAdapter helpAdapter;

    private List<Integer> helpItems = new ArrayList<>();

    @Override
    protected void initViews() {
        // Adds the values 0 through 22, one per help entry shown.
        for (int i = 0; i <23 ; i++) {
            helpItems.add(i);
        }
        helpAdapter = new HelpAdapter(mRecView, helpItems);
        // This activity is registered as the click listener, but onItemClick is empty, so taps
        // have no effect.
        helpAdapter.setOnItemClickListener(this);
        mRecView.setLayoutManager(new LinearLayoutManager(this));
        mRecView.setAdapter(helpAdapter);
    }

    @Override
    protected void initData() {
        setTitleBarEnabled(true);
        setLeftButton(0,null,true,null);
        setRightButtonStyled(0,null,false,null);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.dvr_activity_vallator_help);
        ButterKnife.bind(this);
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
