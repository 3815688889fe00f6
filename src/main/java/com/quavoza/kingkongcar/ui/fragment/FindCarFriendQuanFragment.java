/*
 * Sets up a vertical list for a lazily shown fragment: it uses HeadLineNewsAdapter, a divider, an
 * empty view with its own message, and load-more paging that calls back into this class. initView
 * creates the list wiring, while data loading is left to onFragmentFirstVisible and
 * onLoadMoreRequested.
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

/**
 * 车友圈
 */
public class FindCarFriendQuanFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    /**
     * Created when the field is set, so the adapter already exists when initView attaches the
     * empty view and the listener.
     */
    HeadLineNewsAdapter headLineNewsAdapter = new HeadLineNewsAdapter();
    private RecyclerView recyclerView;


    @Override
    protected void initView(View bottomView) {
        recyclerView = (RecyclerView) bottomView.findViewById(R.id.recycler_view);
        // Inflated without a parent, so the layout parameters of the empty layout's root are not
        // applied. The adapter shows this view while it has no items.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_no_retry, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无车友圈");
        headLineNewsAdapter.setEmptyView(emptyView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new MyDividerItemDecoration(mContext, 1));
        recyclerView.setAdapter(headLineNewsAdapter);
        headLineNewsAdapter.setEnableLoadMore(true);
        // Passing the RecyclerView binds load-more to this list, so reaching its end calls
        // onLoadMoreRequested on this fragment.
        headLineNewsAdapter.setOnLoadMoreListener(this, recyclerView);
    }


    public FindCarFriendQuanFragment() {
    }

    /**
     * The value is stored in the arguments under "param1", which survive the fragment being
     * created again.
     */
    public static FindCarFriendQuanFragment newInstance(String param1) {
        FindCarFriendQuanFragment fragment = new FindCarFriendQuanFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_find_car_friend_quan;
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    public void onLoadMoreRequested() {

    }
}
