/*
 * Sets up a topic list that shares the headline adapter, with an empty-state view, a default
 * divider and a load-more listener. Both the first-visible hook and the load-more callback have
 * empty bodies, so nothing in this class puts items into the adapter and the list shows its empty
 * view.
 */
package com.quavoza.kingkongcar.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavoza.base.fragment.LazyFragment;
import com.quavoza.common.widget.MyDividerItemDecoration;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.ui.activity.find.HeadLineNewsAdapter;

public class FindTopicFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final String ARG_PARAM1 = "param1";

    private RecyclerView recyclerView;
    HeadLineNewsAdapter headLineNewsAdapter = new HeadLineNewsAdapter();

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        // Placeholder the adapter shows while it holds no items, with its own text.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_retry,null);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无话题");
        headLineNewsAdapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        // Divider keeps the decoration's default drawable, unlike the headline list.
        MyDividerItemDecoration myDividerItemDecoration = new MyDividerItemDecoration(mContext,1);
        recyclerView.addItemDecoration(myDividerItemDecoration);
        recyclerView.setAdapter(headLineNewsAdapter);
        headLineNewsAdapter.setEnableLoadMore(true);
        // Ties load-more to this RecyclerView, so scrolling to the end calls onLoadMoreRequested.
        headLineNewsAdapter.setOnLoadMoreListener(this,recyclerView);
    }

    /**
     * Stores param1 in the arguments under ARG_PARAM1; this class never reads it back.
     */
    public static FindTopicFragment newInstance(String param1) {
        FindTopicFragment fragment = new FindTopicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_find_topic;
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    protected void onFragmentFirstVisible() {

    }
}
